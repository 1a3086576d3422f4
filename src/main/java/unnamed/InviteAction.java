package unnamed;

import encode.Action;

/**
 * Invites the selected avatar (CityScreen.inviteSelected sends the invitation).
 */
final class InviteAction implements Action {
	InviteAction(CityScreen screen) {
	}

	public void execute() {
		CityScreen.inviteSelected();
	}
}
