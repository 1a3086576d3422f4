package unnamed;

import encode.Action;

/**
 * The menu soft key: the city menu.
 */
final class MenuAction implements Action {
	private final CityScreen screen;

	MenuAction(CityScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.showCityMenu();
	}
}
