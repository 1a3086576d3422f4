package encode;

import javax.microedition.lcdui.Image;

/**
 * A named pack of images: the folder /pack/ of PNGs. open chooses it, getImage reads from it and
 * close ends it.
 */
public class ResourcePack {
    private static String pack;

    public static void open(String name) {
        pack = name;
    }

    /** The image /pack/name.png, or a 1x1 image when it is missing. */
    public static Image getImage(String name) {
        return ScreenLoader.loadImage(pack + "/" + name);
    }

    public static void close() {
        pack = null;
    }
}
