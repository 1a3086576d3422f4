package encode;

import encode.main.GameState;

/**
 * The form's back: the form is dropped and closed.
 */
final class ClearSessionAction implements Action {
	ClearSessionAction(Cleanup form) {
	}

	public final void execute() {
		Cleanup.reset();
		GameState.popup = null;
	}
}
