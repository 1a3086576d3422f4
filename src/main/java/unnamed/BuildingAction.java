package unnamed;

import encode.Action;

/**
 * Goes into one of the city's buildings: its number is the pending action.
 */
final class BuildingAction implements Action {
	private final CityScreen screen;
	private final int building;

	BuildingAction(CityScreen screen, int building) {
		this.screen = screen;
		this.building = building;
	}

	public void execute() {
		screen.setPendingAction((byte) building);
	}
}
