package encode;

import javax.microedition.lcdui.Graphics;

/**
 * A sprite drawn over a draw layer by paint(g).
 */
public abstract class Overlay extends Sprite {
    public abstract void paint(Graphics g);

    public void render(Graphics g) {
        paint(g);
    }
}
