package unnamed;

import encode.Action;

/**
 * The map soft key: opens the city map (CityScreen.onCancel).
 */
final class MapAction implements Action {
	private final CityScreen screen;

	MapAction(CityScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.onCancel();
	}
}
