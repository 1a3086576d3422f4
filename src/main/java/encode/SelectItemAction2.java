package encode;

final class SelectItemAction2 implements Action {
    private ItemList owner;

    SelectItemAction2(final ItemList owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // The selected entry's id is narrowed to short before the item is created and shown.
        ItemList.showItem(ItemFactory.create((short)((Sprite2)this.owner.entries.elementAt(ItemList.getSelectedIndex(this.owner))).itemId));
    }
}
