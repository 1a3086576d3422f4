/*
 * Button whose painting is delegated entirely to a PriceEntry at the given point; text and action
 * go to TextButton.
 */
package encode;

import javax.microedition.lcdui.Graphics;

final class WidgetButtonAlt extends TextButton {

	private final PriceEntry renderer;

	WidgetButtonAlt(String text, Action action, PriceEntry renderer) {
		super(text, action);
		this.renderer = renderer;
	}

	public void paint(Graphics g, int x, int y) {
		renderer.paint(g, x, y);
	}
}
