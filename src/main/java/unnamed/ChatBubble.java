package unnamed;

/**
 * What an avatar said, as the lines its bubble shows.
 */
final class ChatBubble {
	String[] lines;

	ChatBubble(int frames, String text, byte style) {
		show(frames, text);
	}

	void show(int frames, String text) {
		lines = new String[] { text };
	}
}
