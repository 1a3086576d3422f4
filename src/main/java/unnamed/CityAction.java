package unnamed;

import encode.Action;

/**
 * The city entry: the city's four buildings.
 */
final class CityAction implements Action {
	private final CityScreen screen;

	CityAction(CityScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.showBuildings();
	}
}
