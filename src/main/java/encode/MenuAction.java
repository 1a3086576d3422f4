package encode;

/**
 * The table menu's entry that lists the play modes.
 */
final class MenuAction implements Action {
    private BattleScene2 scene;

    MenuAction(BattleScene2 scene) {
        this.scene = scene;
    }

    public final void execute() {
        scene.openMenu();
    }
}
