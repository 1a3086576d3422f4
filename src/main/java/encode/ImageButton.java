/*
 * Text button whose paint draws the building screen's shared button image centred on the given
 * point.
 */
package encode;

import javax.microedition.lcdui.Graphics;

final class ImageButton extends TextButton {

	ImageButton(String text, Action action) {
		super(text, action);
	}

	public void paint(Graphics g, int x, int y) {
		g.drawImage(BuildingScreen.buttonImage, x, y, Graphics.HCENTER
				| Graphics.VCENTER);
	}
}
