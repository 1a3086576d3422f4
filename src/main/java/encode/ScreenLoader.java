package encode;

import java.io.IOException;

import javax.microedition.lcdui.Image;


/**
 * Loads a screen's images, showing what is being loaded meanwhile.
 */
public final class ScreenLoader {
    public static String loading;

    public static void beginLoad(String text) {
        loading = text;
    }

    /** The PNG /name.png; a missing image gives a 1x1 one so the screen still opens. */
    public static Image loadImage(String name) {
        try {
            return Image.createImage("/" + name + ".png");
        } catch (IOException e) {
            return Image.createImage(1, 1);
        }
    }

    public static void endLoad() {
        loading = null;
    }
}
