package unnamed;

import encode.PacketHandler;

/**
 * Sends a chat line (Menus.sendChat) as request -113 and remembers it as the last one sent.
 */
final class ChatSender extends PacketHandler {
	private static ChatSender instance;

	static ChatSender instance() {
		if (instance == null) {
			instance = new ChatSender();
		}
		return instance;
	}

	synchronized void send(String text) {
		open((byte) -113);
		writeString(text);
		flush();
		ChatState.lastMessage = text;
	}
}
