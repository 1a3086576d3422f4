package encode;

import javax.microedition.lcdui.Graphics;

/**
 * What a Sprite3 does each frame and how it is drawn.
 */
public abstract class SpriteRenderer {
    public abstract void update();

    public abstract void render(Graphics g);
}
