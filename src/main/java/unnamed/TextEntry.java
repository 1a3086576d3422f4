package unnamed;

/**
 * A line of text and its value (a category, a map, or the text's width).
 */
final class TextEntry {
	final String text;
	final int value;

	TextEntry(String text, int value) {
		this.text = text;
		this.value = value;
	}
}
