package unnamed;

import javax.microedition.lcdui.Image;

import encode.ScreenLoader;
import encode.SpriteSheet;

/**
 * The older version's name for the program's sheet of equal frames (SpriteSheet).
 */
final class TileSet extends SpriteSheet {
	private TileSet(Image image, int w, int h) {
		super(image, w, h);
	}

	public static TileSet load(String name, int w, int h) {
		return new TileSet(ScreenLoader.loadImage(name), w, h);
	}
}
