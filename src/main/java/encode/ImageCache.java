/*
 * Loads images from the /2tek/ resource folder once each and keeps them by name in a static table.
 */
package encode;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    private static Hashtable cache = new Hashtable();

    public static Image loadImage(String name) {
        Image cached = (Image) cache.get(name);
        if (cached != null) {
            return cached;
        }
        Image img;
        try {
            img = Image.createImage("/2tek/" + name);
        } catch (IOException err) {
            err.printStackTrace();
            img = Image.createImage(1, 1);
        }
        cache.put(name, img);
        return img;
    }
}
