package encode;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The world's scene state: the state number, the tile map and the draw layers. World is its
 * other name.
 */
public class GameStatus {
    /** The farm on screen and idle: updates 78 and 79 apply only here (and in 53). */
    public static final int STATE_IDLE = 24;
    /** The farm is loading (set when type 60 restarts the world). */
    public static final int STATE_LOADING = 25;
    public static int state;
    public static int tileSize = 24;
    /** The map in tiles and its tile numbers, row by row (type 55); 80 is a door. */
    public static int mapWidth;
    public static int mapHeight;
    public static byte[] tiles = new byte[0];
    /** Per state: -1 centres a map lower than the view (type 51's rows). */
    public static short[] blocked = new short[0];
    public static Object lockedTarget;
    public static Unit selected;
    public static int selectedIndex = -1;
    public static int activeSlot = -1;
    public static Vector commands = new Vector();
    /** The draw layers, bottom up: plots, sprites (food), units (animals) and effects. */
    public static Vector plots = new Vector();
    public static Vector sprites = new Vector();
    public static Vector units = new Vector();
    public static Vector effects = new Vector();
    public static Image labelImage;

    public static void setState(int newState) {
        state = newState;
    }

    /** A building of the world scene by id (BattleScene.items), or null. */
    public static BagItem findBuilding(int id) {
        for (int i = 0; i < BattleScene.items.size(); i++) {
            BagItem building = (BagItem) BattleScene.items.elementAt(i);
            if (building.id == id) {
                return building;
            }
        }
        return null;
    }

    /** The tile number under the map point (x, y) in pixels; -1 outside the map. */
    public static int tileAt(int x, int y) {
        int col = x / tileSize;
        int row = y / tileSize;
        if (x < 0 || y < 0 || col >= mapWidth || row >= mapHeight || row * mapWidth + col >= tiles.length) {
            return -1;
        }
        return tiles[row * mapWidth + col];
    }

    /** True when the point lies on the map on a walkable tile (0). */
    public static boolean isFree(int x, int y) {
        return tileAt(x, y) == 0;
    }
}
