package encode;

import encode.main.GameState;

/**
 * The options form's change command: request 96 with the three fields (the old password, the new
 * one, the new one again); the server answers whether it took them.
 */
final class ShowItemsAction extends PacketHandler implements Action {
	private final Callback[] items;

	ShowItemsAction(Callback[] items) {
		this.items = items;
	}

	public final void execute() {
		open((byte) 96);
		for (int i = 0; i < items.length; i++) {
			writeString(items[i].getText());
		}
		flush();
		Cleanup.reset();
		GameState.popup = null;
	}
}
