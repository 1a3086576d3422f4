package unnamed;

import encode.Action;

/**
 * The friends list: section 0 (CityScreen.setPending, then openSection).
 */
final class FriendsAction implements Action {
	private final CityScreen screen;

	FriendsAction(CityScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.setPending(0);
	}
}
