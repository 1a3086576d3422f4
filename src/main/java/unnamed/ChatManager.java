package unnamed;

import java.util.Vector;

/**
 * The chat room joined and its lines; emptied and left on logout.
 */
final class ChatManager {
	private static ChatManager instance;
	final Vector lines = new Vector();
	String room;

	static ChatManager getInstance() {
		if (instance == null) {
			instance = new ChatManager();
		}
		return instance;
	}

	void clear() {
		lines.removeAllElements();
	}

	void reset() {
		room = null;
	}
}
