package encode;

/**
 * Gives up the match being played.
 */
final class SurrenderAction implements Action {
    public final void execute() {
        ServerMessenger.getInstance().surrender();
    }
}
