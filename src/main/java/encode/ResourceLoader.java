/*
 * Forwards the roulette's bundle calls to ResourcePack: loadBundle chooses the pack, loadImage
 * reads from it and clear ends it.
 */
package encode;

import javax.microedition.lcdui.Image;

/**
 * The roulette's name for ResourcePack.
 */
public final class ResourceLoader extends ResourcePack {
    public static void loadBundle(String name) {
        open(name);
    }

    public static Image loadImage(String name) {
        return getImage(name);
    }

    public static void clear() {
        close();
    }
}
