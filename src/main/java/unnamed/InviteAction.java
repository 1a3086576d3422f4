package unnamed;

import encode.Action;

/**
 * Invites the selected avatar (CityScreen.openMap sends the invitation).
 */
final class InviteAction implements Action {
	InviteAction(CityScreen screen) {
	}

	public void execute() {
		CityScreen.openMap();
	}
}
