package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import encode.Action;
import encode.MenuScreen;
import encode.TextButton;

/**
 * An entry of the field and animal menus that paints its icon; show puts a list of entries on the
 * program's pick list (MenuScreen).
 */
final class ActionMenu extends TextButton {
	private Image icon;

	ActionMenu(String iconName, String label, Action task) {
		super(label, task);
		try {
			icon = Image.createImage("/" + iconName);
		} catch (IOException e) {
			icon = null;
		}
	}

	public void paint(Graphics g, int x, int y) {
		if (icon != null) {
			g.drawImage(icon, x, y, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	static void show(Vector entries) {
		MenuScreen.show(entries);
	}
}
