package unnamed;

import encode.Action;
import encode.NetworkService;

import main.GameCanvas;

/**
 * Sends the old and the new password, as the program's form does (PairSyncAction), once
 * CityScreen.isValidPasswordChange accepts the three fields.
 */
final class ChangePasswordAction implements Action {
	private final InputField[] fields;

	ChangePasswordAction(CityScreen screen, InputField[] fields) {
		this.fields = fields;
	}

	public void execute() {
		if (CityScreen.isValidPasswordChange(fields)) {
			NetworkService.getInstance().sendPair(fields[0].getText(), fields[1].getText());
			GameCanvas.clearScreen();
			GameCanvas.popup = null;
		}
	}
}
