package encode;

/**
 * A line of text that scrolls when it is wider than its box: counter is the scroll offset in
 * pixels, negative while it waits at the start. On the consumable buttons counter is the item
 * drawn and offset the slot it is used from.
 */
public final class TimedCounter {
	public String label;
	public int limit;
	public int counter = -20;
	public int offset;

	public TimedCounter(String label, int limit) {
		this.label = label;
		this.limit = limit;
	}

	/** One frame of scrolling in a box width wide; past the end it starts again after a pause. */
	public void advance(int width) {
		if (++counter > limit - width + 10) {
			counter = -20;
		}
	}
}
