/*
 * Reads the shared input field, does nothing when it is empty, parses the text as an integer and
 * submits it to TimerService. The flag is 1 for screen mode 0 and 0 otherwise. Text that is not a
 * number throws before beginRequest runs; the exception is caught and printed.
 */
package encode;

import encode.main.GameState;

final class SubmitNumberAction implements Action {

	private RechargeScreen screen;

	SubmitNumberAction(RechargeScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		try {
			if (GameState.inputField.getText().equals("")) {
				return;
			}

			int amount = Integer.parseInt(GameState.inputField.getText());
			GameState.beginRequest();

			TimerService.getInstance().submit(amount, this.screen.mode == 0 ? 1 : 0);
			GameState.endRequest();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
