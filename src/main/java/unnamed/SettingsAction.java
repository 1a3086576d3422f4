/*
 * When chosen, hands over to the given city screen's change-password form.
 */
package unnamed;

import encode.Action;

/**
 * The settings: change the password.
 */
final class SettingsAction implements Action {
	private final CityScreen screen;

	SettingsAction(CityScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.showChangePassword();
	}
}
