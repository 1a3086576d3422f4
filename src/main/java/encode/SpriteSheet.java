package encode;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image cut into equal frames, numbered row by row.
 */
public class SpriteSheet {
    public final Image image;
    public final int frameWidth;
    public final int frameHeight;

    public SpriteSheet(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    /** Loads the named image through ScreenLoader as a sheet of w x h frames. */
    public static SpriteSheet load(String name, int w, int h) {
        return new SpriteSheet(ScreenLoader.loadImage(name), w, h);
    }

    /**
     * Draws one frame at (x, y); transform is a Sprite transform (0 none), anchor as in Graphics
     * (3 centres the frame on the point).
     */
    public void paintFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
        int columns = image.getWidth() / frameWidth;
        if (columns < 1 || frame < 0) {
            return;
        }
        int sx = frame % columns * frameWidth;
        int sy = frame / columns * frameHeight;
        if (sy + frameHeight > image.getHeight()) {
            return;
        }
        g.drawRegion(image, sx, sy, frameWidth, frameHeight, transform, x, y, anchor == 3 ? Graphics.HCENTER | Graphics.VCENTER : anchor);
    }

    public void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
        paintFrame(frame, x, y, transform, anchor, g);
    }

    public void draw(int frame, int x, int y, int transform, int anchor, Graphics g) {
        paintFrame(frame, x, y, transform, anchor, g);
    }
}
