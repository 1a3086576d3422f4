package encode;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The catalogue of item templates, by item id, as the shop's list defines them, and their icons:
 * the 16 cells of the "items" sheet, as regions (ids below 2000) or as images of their own.
 */
public final class ItemFactory {
	/** Icon size, also the room a menu row leaves for the icon. */
	static final int ICON = 16;
	/** The category of items that can be upgraded. */
	static final byte UPGRADABLE = 20;
	public static SpriteSheetRegion[] regions;
	/** Where the server holds each unit placed on the map (ItemInfo), as Arena keeps them. */
	public static Vector itemInfos = new Vector();
	/** The effect animations by resource id, as the farm data defines them. */
	static final Hashtable spriteDefs = new Hashtable();
	private static final ItemFactory instance = new ItemFactory();
	private static final Hashtable templates = new Hashtable();
	private static final Hashtable frames = new Hashtable();
	private static final Image sheet = ScreenLoader.loadImage("items");

	static {
		regions = new SpriteSheetRegion[16];
		for (int i = 0; i < regions.length; i++) {
			regions[i] = new SpriteSheetRegion();
			regions[i].image = sheet;
			regions[i].x = i % 8 * ICON;
			regions[i].y = i / 8 * ICON;
			regions[i].width = regions[i].height = ICON;
		}
	}

	/** A catalogue entry; Sprite2 itself is abstract. */
	static final class Template extends Sprite2 {
	}

	public static ItemFactory getInstance() {
		return instance;
	}

	/** Asks the server for the catalogue (the shop's offers) for a screen that shows items. */
	public void open(BattleScene2 screen) {
		ShopManager.getInstance().load(ShopManager.LIST);
	}

	public static SpriteDef getSpriteDef(int id) {
		return (SpriteDef) spriteDefs.get(new Integer(id));
	}

	/** Adds or replaces the template of item id: its name, two prices and category. */
	static Sprite2 define(int id, String label, int price, int altPrice, byte category) {
		Sprite2 s = new Template();
		s.itemId = (short) id;
		s.imageIndex = (short) (id % regions.length);
		regions[s.imageIndex].sourceId = id;
		s.label = label;
		s.prices[0] = price;
		s.prices[1] = altPrice;
		s.category = category;
		templates.put(new Integer(id), s);
		return s;
	}

	/** The template of item id, or null. */
	public static Sprite2 get(int id) {
		return (Sprite2) templates.get(new Integer(id));
	}

	/** The placement key of item id: its category; two units of one key cannot share a tile. */
	public static int keyOf(int id) {
		Sprite2 s = get(id);
		return s == null ? 0 : s.category;
	}

	public static Sprite2 findSprite(int id) {
		return get(id);
	}

	/** The template of item id, or an empty sprite (itemId -1) that draws nothing. */
	public static Sprite2 createIcon(short id) {
		Sprite2 s = get(id);
		if (s == null) {
			s = new Template();
			s.itemId = -1;
		}
		return s;
	}

	public static Sprite2 create(short id) {
		return createIcon(id);
	}

	public static boolean isUpgradable(byte category) {
		return category == UPGRADABLE;
	}

	/** The item record of a known id, its kind being the icon's width; null for unknown ids. */
	public static Item getItem(short id) {
		Sprite2 s = get(id);
		if (s == null) {
			return null;
		}
		Item item = new Item();
		item.itemId = id;
		item.kind = (byte) ICON;
		item.label = s.label;
		return item;
	}

	/** Draws the icon of item id; unknown ids draw nothing. */
	public static void draw(Graphics g, int id, int x, int y, int anchor) {
		createIcon((short) id).draw(g, x, y, anchor);
	}

	public static void drawIcon(Graphics g, short id, int x, int y, int anchor) {
		draw(g, id, x, y, anchor);
	}

	/** Cell index of the items sheet, eight icons a row. */
	public static ImageFrame getImageFrame(short index) {
		ImageFrame f = (ImageFrame) frames.get(new Integer(index));
		if (f == null) {
			int x = index % 8 * ICON;
			int y = index / 8 * ICON;
			f = x + ICON <= sheet.getWidth() && y + ICON <= sheet.getHeight()
					? new ImageFrame(Image.createImage(sheet, x, y, ICON, ICON, 0)) : new ImageFrame();
			frames.put(new Integer(index), f);
		}
		return f;
	}
}
