/*
 * Shows an option of a server question by its name from the shared names array rather than by its
 * label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.Action;

import main.GameCanvas;

/**
 * An option of a server question.
 */
final class OptionEntry extends MenuCommand {
	private final int index;
	private final String[] names;

	OptionEntry(String label, Action action, short[] itemIds, int index, String[] names) {
		super(label, action);
		this.index = index;
		this.names = names;
	}

	/**
	 * index must lie inside names, or paint throws.
	 */
	public void paint(Graphics g, int x, int y) {
		GameCanvas.font.drawString(g, names[index], x, y, 2);
	}
}
