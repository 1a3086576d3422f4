/*
 * Menu button that paints an item icon instead of its text.
 */
package encode;

import javax.microedition.lcdui.Graphics;

final class ItemButton extends TextButton {
	private final TimedCounter crop;

	ItemButton(String text, Action action, TimedCounter tc) {
		super(text, action);
		this.crop = tc;
	}

	public final void paint(Graphics g, int x, int y) {
		// The icon comes from the counter's current value, drawn with anchor 3.
		ItemFactory.draw(g, this.crop.counter, x, y, 3);
	}
}
