package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.Action;

import main.GameCanvas;

/**
 * A shop item of a category, by its place in the list.
 */
final class CategoryEntry extends MenuCommand {
	private final int index;

	CategoryEntry(String label, Action action, ShopItem item, int index) {
		super(label, action);
		this.index = index;
	}

	public void paint(Graphics g, int x, int y) {
		GameCanvas.font.drawString(g, String.valueOf(index + 1), x, y, 2);
	}
}
