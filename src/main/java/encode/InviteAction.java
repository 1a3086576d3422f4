package encode;

/**
 * The owner's menu entry that lists the other players, to ask one of them to get ready.
 */
final class InviteAction implements Action {
    private BattleScene2 scene;

    InviteAction(BattleScene2 scene) {
        this.scene = scene;
    }

    public final void execute() {
        scene.openInviteMenu();
    }
}
