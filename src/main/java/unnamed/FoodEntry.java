package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.Action;

import main.GameCanvas;

/**
 * An emote of the emote list, shown by its code.
 */
final class FoodEntry extends MenuCommand {
	private final byte[] codes;
	private final int index;

	FoodEntry(String label, Action action, byte[] codes, int index) {
		super(label, action);
		this.codes = codes;
		this.index = index;
	}

	public void paint(Graphics g, int x, int y) {
		GameCanvas.font.drawString(g, String.valueOf(codes[index]), x, y, 2);
	}
}
