/*
 * Shows a waiting message made of the connecting text plus "...", then starts the NetworkService
 * connection; the screen argument goes unused.
 */
package encode;

import encode.main.GameState;

final class ConnectingAction implements Action {
	ConnectingAction(ConnectScreen screen) {
	}

	public final void execute() {
		GameState.showWaiting(Strings.connectingText + "...");
		NetworkService.getInstance().connect();
	}
}
