package encode;

import encode.main.GameState;

final class SubmitNumberAction implements Action {

	private RechargeScreen item;

	SubmitNumberAction(RechargeScreen item) {
		this.item = item;
	}

	public final void execute() {
		try {
			// Empty input is ignored. Non-integer text makes parseInt throw, which the catch below
			// handles.
			if (GameState.inputField.getText().equals("")) {
				return;
			}

			int faction = Integer.parseInt(GameState.inputField.getText());
			GameState.beginRequest();

			// Mode 0 submits 1 and any other mode submits 0.
			TimerService.getInstance().submit(faction, this.item.mode == 0 ? 1 : 0);
			GameState.endRequest();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
