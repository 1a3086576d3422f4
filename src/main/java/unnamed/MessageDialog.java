package unnamed;

/**
 * A question shown on the message screen with an accept and a cancel command; pinned keeps it
 * until it is answered.
 */
final class MessageDialog {
	final String title;
	final MenuCommand accept;
	final MenuCommand cancel;
	String text = "";
	boolean pinned;

	MessageDialog(String title, int kind, MenuCommand accept, MenuCommand cancel, boolean pinned) {
		this.title = title;
		this.accept = accept;
		this.cancel = cancel;
		this.pinned = pinned;
	}

	void setText(String text) {
		this.text = text;
	}
}
