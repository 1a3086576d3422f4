/*
 * Shop menu line for one item template; paint draws the template's name followed by its first
 * price, formatted by GameCanvas, at the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.Action;

import main.GameCanvas;

/**
 * An item of a shop and its price.
 */
final class ShopEntry extends MenuCommand {
	private final ItemTemplate template;

	ShopEntry(String label, Action action, ItemTemplate template, short[] itemIds, int index, int price) {
		super(label, action);
		this.template = template;
	}

	public void paint(Graphics g, int x, int y) {
		GameCanvas.font.drawString(g, template.name + " " + GameCanvas.formatNumber(template.prices[0]), x, y, 2);
	}
}
