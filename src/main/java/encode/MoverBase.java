package encode;

import javax.microedition.lcdui.Graphics;

/**
 * A renderer that moves its sprite and draws it with draw(g).
 */
abstract class MoverBase extends SpriteRenderer {
    public abstract void draw(Graphics g);

    public void render(Graphics g) {
        draw(g);
    }
}
