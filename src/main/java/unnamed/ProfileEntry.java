/*
 * Shows an avatar entry as its name followed by the text of its money entry.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.Action;

import main.GameCanvas;

/**
 * An avatar's name and money.
 */
final class ProfileEntry extends MenuCommand {
	private final Avatar avatar;
	private final TextEntry money;

	ProfileEntry(String label, Action action, Avatar avatar, Pet pet, TextEntry money) {
		super(label, action);
		this.avatar = avatar;
		this.money = money;
	}

	/**
	 * Joined by one space: an avatar named A with money text 50 shows "A 50".
	 */
	public void paint(Graphics g, int x, int y) {
		GameCanvas.font.drawString(g, avatar.name + " " + money.text, x, y, 2);
	}
}
