/*
 * Passes the building sprite given at construction, together with the screen, to
 * BuildingScreen.selectBuilding.
 */
package encode;

final class SelectBuildingAction implements Action {
	private BuildingScreen screen;
	private final TimedBuildingSprite building;

	SelectBuildingAction(BuildingScreen screen, TimedBuildingSprite building) {
		this.screen = screen;
		this.building = building;
	}

	public void execute() {
		BuildingScreen.selectBuilding(screen, building);
	}
}
