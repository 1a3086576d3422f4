package unnamed;

import encode.Action;

/**
 * After a city could not be entered: the city map again.
 */
final class EnterFailedAction implements Action {
	public void execute() {
		CityScreen.getInstance().onCancel();
	}
}
