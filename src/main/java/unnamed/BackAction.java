/*
 * Holds a screen; running the action calls that screen's show, returning to it.
 */
package unnamed;

import encode.Action;
import encode.BaseScreen;

/**
 * Goes back to a screen.
 */
final class BackAction implements Action {
	private final BaseScreen screen;

	BackAction(BaseScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.show();
	}
}
