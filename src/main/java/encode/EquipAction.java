/*
 * Equips the item in the given slot for the backpack's selected entry, passing -1 as the option
 * byte where ApplyItemAction passes a chosen value.
 */
package encode;

final class EquipAction implements Command2 {

    private Backpack backpack;
    private final int itemId;
    private final byte slot;

    EquipAction(Backpack backpack, int itemId, byte slot) {
        this.backpack = backpack;
        this.itemId = itemId;
        this.slot = slot;
    }

    public final void execute() {
        ShopManager.getInstance().equip(itemId, slot, backpack.selected, (byte) -1);
    }
}
