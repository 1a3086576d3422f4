/*
 * Clears the game state and sends shop command 8, but only when the state matches the session's
 * code and nothing is selected.
 */
package encode;

public final class ConfirmExitAction implements encode.Action {

	public final void execute() {
		// selectedIndex -1 means no selection.
		if (encode.main.GameState.state == SessionHolder.stateCode && GameStatus.selectedIndex == -1) {
			encode.main.GameState.clearState();
			ShopManager.getInstance().sendCommand(8);
		}
	}

}
