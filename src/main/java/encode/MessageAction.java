/*
 * Shows the message given at construction through the game state's message display.
 */
package encode;

final class MessageAction implements Action {
	private String message;

	public MessageAction(String message) {
		this.message = message;
	}

	public void execute() {
		encode.main.GameState.showMessage(message);
	}
}
