package encode;

import javax.microedition.lcdui.Image;

/**
 * The card table's and the animations' name for ScreenLoader: loads /name.png, showing what is
 * being loaded meanwhile.
 */
public final class ImageLoader {
    public static void begin(String text) {
        ScreenLoader.beginLoad(text);
    }

    public static Image load(String name) {
        return ScreenLoader.loadImage(name);
    }

    public static void end() {
        ScreenLoader.endLoad();
    }
}
