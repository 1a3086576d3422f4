package encode;

/**
 * Asks the chosen player to get ready.
 */
final class SendCodeAction implements Action {
    private BagItem fighter;

    SendCodeAction(BagItem fighter) {
        this.fighter = fighter;
    }

    public final void execute() {
        ServerMessenger.getInstance().askReady(fighter.playerId);
    }
}
