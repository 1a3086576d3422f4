package unnamed;

import encode.Action;

/**
 * Back from the city map to the city.
 */
final class MapBackAction implements Action {
	public void execute() {
		CityScreen.getInstance().show();
	}
}
