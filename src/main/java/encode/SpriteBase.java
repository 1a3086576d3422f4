package encode;

import javax.microedition.lcdui.Graphics;

/**
 * A sprite of the farm map that stands on tiles (the plots), drawn by paint(g).
 */
public abstract class SpriteBase extends Unit {
    public SpriteBase(byte flags) {
        this.flags = flags;
    }

    public abstract void paint(Graphics g);

    public void render(Graphics g) {
        paint(g);
        super.render(g);
    }
}
