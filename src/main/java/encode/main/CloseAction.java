package encode.main;

import encode.Action;

/**
 * Closes the open menu, message box and dialog.
 */
public final class CloseAction implements Action {
    public void execute() {
        GameState.closeAll();
    }
}
