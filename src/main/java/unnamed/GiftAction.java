package unnamed;

import encode.Action;

/**
 * Shows the selected avatar a gift of an emote (CityScreen.showFoodMenu).
 */
final class GiftAction implements Action {
	private final CityScreen screen;

	GiftAction(CityScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.showFoodMenu();
	}
}
