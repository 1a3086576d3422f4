package encode;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A rectangle of an image, in unscaled units: imageIndex names the image among GameData's (or
 * ItemFactory's) images, and image is that image once loaded.
 */
public final class SpriteSheetRegion {
    public int imageIndex;
    public int sourceId;
    public int x;
    public int y;
    public int width;
    public int height;
    public Image image;

    /** Draws the region, scaled, at (atX, atY). */
    public void draw(Graphics g, int atX, int atY, int anchor) {
        g.drawRegion(image, x * DisplayScale.scale, y * DisplayScale.scale, width * DisplayScale.scale,
                height * DisplayScale.scale, 0, atX, atY, anchor);
    }
}
