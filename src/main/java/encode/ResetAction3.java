/*
 * Puts the building screen into mode 0 with index -1, then refreshes the screen.
 */
package encode;

final class ResetAction3 implements Action {
	private BuildingScreen screen;

	ResetAction3(BuildingScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		BuildingScreen.setMode(screen, (byte) 0, -1);
		encode.main.GameState.refreshScreen();
	}
}
