package unnamed;

import encode.PacketHandler;

/**
 * Sends a pair of texts of a kind (kind 0: a name and a password, Menus.sendCredentials) as
 * request -112.
 */
final class ChatScreen extends PacketHandler {
	private static ChatScreen instance;

	static ChatScreen get() {
		if (instance == null) {
			instance = new ChatScreen();
		}
		return instance;
	}

	synchronized void send(int kind, String first, String second) {
		open((byte) -112);
		writeByte2(kind);
		writeString(first);
		writeString(second);
		flush();
	}
}
