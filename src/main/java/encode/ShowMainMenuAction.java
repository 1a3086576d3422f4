package encode;

/**
 * The room list's menu key: back to the lobby of card games.
 */
final class ShowMainMenuAction implements Action {
    public final void execute() {
        GameMenu.getInstance().show();
    }
}
