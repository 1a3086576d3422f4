package unnamed;

import encode.Action;

/**
 * Help on the selected figure: the message screen over the current one.
 */
final class HelpAction implements Action {
	public void execute() {
		CityScreen.openPanel();
	}
}
