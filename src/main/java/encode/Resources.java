package encode;

import javax.microedition.lcdui.Image;

/**
 * A named pack of images: between load and release, loadImage reads /pack/name.png.
 */
public final class Resources {
    private static String pack;

    public static void load(String name) {
        pack = name;
    }

    public static Image loadImage(String name) {
        return ScreenLoader.loadImage(pack + "/" + name);
    }

    public static void release() {
        pack = null;
    }
}
