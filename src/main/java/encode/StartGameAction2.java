package encode;

/**
 * Sends the chosen player away from the table.
 */
final class StartGameAction2 implements Action {
    private BagItem player;

    StartGameAction2(BagItem player) {
        this.player = player;
    }

    public final void execute() {
        ServerMessenger.getInstance().kick(player.playerId);
    }
}
