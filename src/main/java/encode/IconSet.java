package encode;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sheet of equal square icons read from the open Resources pack.
 */
public final class IconSet extends SpriteSheet {
    /** The whole sheet (GameMessageHandler cuts icons out of it). */
    public final Image sheet;

    private IconSet(Image image, int w, int h) {
        super(image, w, h);
        sheet = image;
    }

    public static IconSet load(String name, int w, int h) {
        return new IconSet(Resources.loadImage(name), w, h);
    }

    public void drawIcon(int index, int x, int y, int transform, int anchor, Graphics g) {
        paintFrame(index, x, y, transform, anchor, g);
    }

    /** The same, anchored at the top left. */
    public void drawIcon(int index, int x, int y, int transform, Graphics g) {
        paintFrame(index, x, y, transform, 0, g);
    }
}
