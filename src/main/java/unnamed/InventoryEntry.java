/*
 * Shows an inventory entry as its template's name, drawn with the canvas font at the point the
 * menu gives; choosing it runs the action passed in.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.Action;

import main.GameCanvas;

/**
 * An item an avatar wears, carries or stores.
 */
final class InventoryEntry extends MenuCommand {
	private final ItemTemplate template;

	InventoryEntry(String label, Action action, ItemTemplate template, Item item, int index, int tab) {
		super(label, action);
		this.template = template;
	}

	public void paint(Graphics g, int x, int y) {
		GameCanvas.font.drawString(g, template.name, x, y, 2);
	}
}
