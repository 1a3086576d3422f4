/*
 * Text button that paints icon 1 of the building screen's icon sheet, centred on the given point.
 */
package encode;

import javax.microedition.lcdui.Graphics;

final class IconButton extends TextButton {

	IconButton(String text, Action action) {
		super(text, action);
	}

	public void paint(Graphics g, int x, int y) {
		BuildingScreen.iconSheet.drawIcon(1, x, y, 0, Graphics.HCENTER
				| Graphics.VCENTER, g);
	}
	
}
