package encode;

/**
 * Leaves the card table for the room list.
 */
final class LeaveAction implements Command2 {
    private BattleScene2 scene;

    LeaveAction(BattleScene2 scene) {
        this.scene = scene;
    }

    public final void execute() {
        scene.resetFlags();
        ServerMessenger.getInstance().notifyLeave(true);
        ItemListScreen.getInstance().show();
    }
}
