package encode;

final class SelectItemAction2 implements Action {
    private ItemList owner;

    SelectItemAction2(final ItemList owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // The item of the selected entry is created anew and shown.
        ItemList.showItem(ItemFactory.create(((Sprite2)this.owner.entries.elementAt(ItemList.getSelectedIndex(this.owner))).itemId));
    }
}
