/*
 * A menu entry that carries an action and paints the text amounts[index] at the given point, using
 * the shared font.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.Action;

import main.GameCanvas;

/**
 * An amount to trade.
 */
final class AmountEntry extends MenuCommand {
	private final int index;
	private final String[] amounts;

	AmountEntry(String label, Action action, int index, String[] amounts) {
		super(label, action);
		this.index = index;
		this.amounts = amounts;
	}

	/**
	 * index must lie within amounts, or painting throws.
	 */
	public void paint(Graphics g, int x, int y) {
		GameCanvas.font.drawString(g, amounts[index], x, y, 2);
	}
}
