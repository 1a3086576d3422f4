package encode;

import javax.microedition.lcdui.Image;

/**
 * Loads the tiles of the card table's room (/tiles.png) when the board is reset.
 */
public final class TileLoader {
    public static Image loadTiles() {
        return ImageLoader.load("tiles");
    }
}
