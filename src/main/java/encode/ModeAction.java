package encode;

final class ModeAction implements Action {
	private BuildingScreen screen;

	ModeAction(BuildingScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		// Switches the screen to mode 1 at BuildingScreen.defaultIndex each time it runs.
		BuildingScreen.setMode(screen, (byte) 1, BuildingScreen.defaultIndex);
	}
}
