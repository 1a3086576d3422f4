package encode;

import encode.main.GameMidlet;

/**
 * Back from the options form to the start screen.
 */
final class ShowStartAction implements Action {
	public final void execute() {
		Cleanup.reset();
		GameMidlet.startScreen.show();
	}
}
