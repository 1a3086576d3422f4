package unnamed;

import encode.Action;

/**
 * Asks the selected avatar to be friends (request kind 0, CityScreen.befriendSelected).
 */
final class FriendAction implements Action {
	FriendAction(CityScreen screen) {
	}

	public void execute() {
		CityScreen.befriendSelected();
	}
}
