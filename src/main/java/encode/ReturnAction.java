package encode;

/**
 * The card table's centre key: opens the table's menu.
 */
final class ReturnAction implements Action {
    private BattleScene2 scene;

    ReturnAction(BattleScene2 scene) {
        this.scene = scene;
    }

    public final void execute() {
        scene.buildMenu();
    }
}
