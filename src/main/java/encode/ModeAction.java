package encode;

final class ModeAction implements Action {
	private BuildingScreen screen;
	private int mode;

	ModeAction(BuildingScreen screen) {
		this.screen = screen;
	}

	/** An entry of the card table's mode menu: sets Settings.mode. */
	ModeAction(int mode) {
		this.mode = mode;
	}

	public void execute() {
		if (screen == null) {
			Settings.mode = mode;
			return;
		}
		// Switches the screen to mode 1 at BuildingScreen.defaultIndex each time it runs.
		BuildingScreen.setMode(screen, (byte) 1, BuildingScreen.defaultIndex);
	}
}
