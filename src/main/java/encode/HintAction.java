package encode;

/**
 * The owner's left key: starts the match when the other players are ready.
 */
final class HintAction implements Action {
    public final void execute() {
        BattleScene2.startMatch();
    }
}
