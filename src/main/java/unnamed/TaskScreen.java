package unnamed;

import encode.Action;

/**
 * "Chuyển NV": opens the sign-in form, whose OK switches to the account entered.
 */
final class TaskScreen implements Action {
	public void execute() {
		Menus.showLoginForm("", "");
	}
}
