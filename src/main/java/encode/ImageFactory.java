package encode;

import javax.microedition.lcdui.Image;

/**
 * Cuts images out of sheets, plus the number helpers its callers use (MathUtil's, and sine and
 * cosine as fixed point with 10 fraction bits).
 */
public final class ImageFactory {
    /** The region (x, y, w, h) of sheet as an image of its own. */
    public static Image create(int x, int y, int w, int h, Image sheet) {
        return Image.createImage(sheet, x, y, w, h, 0);
    }

    /** The region (x, y, w, h) of the image /name.png. */
    public static Image createFrame(int x, int y, int w, int h, String name) {
        return create(x, y, w, h, ScreenLoader.loadImage(name));
    }

    public static int abs(int v) {
        return MathUtil.abs(v);
    }

    public static int nextInt(int n) {
        return MathUtil.nextInt(n);
    }

    public static int randomInt(int n) {
        return MathUtil.nextInt(n);
    }

    public static int random(int n) {
        return MathUtil.nextInt(n);
    }

    /** An angle in degrees as an index 0..359 of the sine table. */
    public static int toIndex(int angle) {
        return (angle % 360 + 360) % 360;
    }

    public static int sin(int index) {
        return (int) (Math.sin(Math.toRadians(index)) * 1024);
    }

    public static int cos(int index) {
        return (int) (Math.cos(Math.toRadians(index)) * 1024);
    }

    /** What a speed is divided by to slow it: itself, so it loses one a frame. */
    public static int divisor(int v) {
        return abs(v);
    }
}
