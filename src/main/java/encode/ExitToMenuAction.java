/*
 * Clears the EventBus and then refreshes GameState, in that order.
 */
package encode;

import encode.main.GameState;

final class ExitToMenuAction implements Command2 {

    ExitToMenuAction() {
    }

    public final void execute() {
        EventBus.getInstance().clear();
        GameState.refresh();
    }
}
