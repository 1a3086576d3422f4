package encode;

/**
 * The table menu's exit: gives up the seat, or the ready mark, and leaves Back on the left key.
 */
final class ExitAction implements Action {
    ExitAction(BattleScene2 scene) {
    }

    public final void execute() {
        BattleScene2.exitToMenu();
    }
}
