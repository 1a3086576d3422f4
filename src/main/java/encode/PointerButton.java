/*
 * A TextButton whose paint draws frame 0 of GameScreen.pointer centred on the given point, without
 * calling TextButton's paint.
 */
package encode;

import javax.microedition.lcdui.Graphics;

final class PointerButton extends TextButton {

    public final void paint(Graphics g, int x, int y) {
        GameScreen.pointer.draw(0, x, y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
    }

    PointerButton(String name, Command2 action) {
        super(name, action);
    }
}
