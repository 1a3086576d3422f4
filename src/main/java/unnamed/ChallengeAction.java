package unnamed;

import encode.Action;

/**
 * Challenges the selected avatar: both take their stance (CityScreen.challengeSelected).
 */
final class ChallengeAction implements Action {
	private final CityScreen screen;

	ChallengeAction(CityScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.challengeSelected();
	}
}
