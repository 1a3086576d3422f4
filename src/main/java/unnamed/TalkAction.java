package unnamed;

import encode.Action;

/**
 * Talks to the selected avatar.
 */
final class TalkAction implements Action {
	private final CityScreen screen;

	TalkAction(CityScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.openMessages();
	}
}
