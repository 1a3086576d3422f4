package unnamed;

import encode.Action;

/**
 * "Chuyển NV": the sign-in form, whose OK switches account.
 */
final class SwitchCharacterAction implements Action {
	public void execute() {
		Menus.showLoginForm("", "");
	}
}
