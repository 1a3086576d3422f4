package encode;

import encode.main.GameState;

/**
 * The room list's help key: how rooms and tables work.
 */
final class ShowHelpAction implements Action {
    public final void execute() {
        GameState.showMessage(Strings.roomHelp);
    }
}
