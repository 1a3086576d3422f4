package unnamed;

import encode.Action;

/**
 * Turns an avatar's invitation down: back to the city.
 */
final class DeclineAction implements Action {
	DeclineAction(Avatar avatar) {
	}

	public void execute() {
		CityScreen.getInstance().show();
	}
}
