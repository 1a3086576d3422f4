/*
 * Trade menu line for one item template; paint draws only that template's name at the given point,
 * with anchor value 2.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.Action;

import main.GameCanvas;

/**
 * One of the goods an avatar trades.
 */
final class TradeEntry extends MenuCommand {
	private final ItemTemplate item;

	TradeEntry(String label, Action action, ItemTemplate item, int index) {
		super(label, action);
		this.item = item;
	}

	public void paint(Graphics g, int x, int y) {
		GameCanvas.font.drawString(g, item.name, x, y, 2);
	}
}
