/*
 * Menu command for one entry of an item's option list. It asks ShopManager to equip the item in
 * its slot for the backpack's selected entry, passing the byte from the shared values array at
 * this entry's index.
 */
package encode;

final class ApplyItemAction implements Command2 {

    private ItemUseAction2 owner;
    private final int itemId;
    private final byte slot;
    private final byte[] values;
    private final int index;

    ApplyItemAction(ItemUseAction2 owner, int itemId, byte slot, byte[] values, int index) {
        this.owner = owner;
        this.itemId = itemId;
        this.slot = slot;
        this.values = values;
        this.index = index;
    }

    public final void execute() {
        ShopManager.getInstance().equip(itemId, slot, owner.backpack.selected, values[index]);
    }
}
