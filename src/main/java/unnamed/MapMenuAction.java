package unnamed;

import encode.Action;

/**
 * Goes to the map chosen on the city map.
 */
final class MapMenuAction implements Action {
	public void execute() {
		CityScreen.getInstance().requestCurrentMap();
	}
}
