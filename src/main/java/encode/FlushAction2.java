package encode;

/**
 * The room list's select key: joins the chosen room.
 */
final class FlushAction2 implements Action {
    private ItemListScreen owner;

    FlushAction2(ItemListScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.activateSelected();
    }
}
