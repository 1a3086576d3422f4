package encode;

/**
 * The left key on the player's turn: lays down the picked cards, or passes when none is picked.
 */
final class StatusAction implements Action {
    public final void execute() {
        GameClient.getClient().play();
    }
}
