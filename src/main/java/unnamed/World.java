package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import encode.BagItem;

/**
 * The older version's city map: its figures, the selection, the tile grid and its background.
 */
final class World {
	static Vector entities = new Vector();
	static Vector drops = new Vector();
	static Vector npcs;
	static Vector portals;
	static Vector listeners;
	static Entity selected;
	static MenuCommand selectedCommand;
	static byte mapId = -1;
	static byte zoneId = -1;
	static boolean showZoneLabels;
	/** Sort order of sortEntities: 1 draws the lower figures last. */
	static int drawOrder = 1;
	static short[] tiles;
	static int tileColumns;
	static short tileRows;
	static Image background;
	static int backgroundColor;

	static void addCharacter(BagItem avatar) {
		entities.addElement(avatar);
	}

	static Avatar findCharacter(int id) {
		for (int i = 0; i < entities.size(); i++) {
			Object e = entities.elementAt(i);
			if (e instanceof Avatar && ((Avatar) e).id == id) {
				return (Avatar) e;
			}
		}
		return null;
	}

	static Pet findPet(int ownerId) {
		for (int i = 0; i < entities.size(); i++) {
			Object e = entities.elementAt(i);
			if (e instanceof Pet && ((Pet) e).owner == ownerId) {
				return (Pet) e;
			}
		}
		return null;
	}

	/** Orders the figures by their y (order 1 ascending, -1 descending) so nearer ones draw last. */
	static void sortEntities(int order) {
		for (int i = 1; i < entities.size(); i++) {
			BagItem e = (BagItem) entities.elementAt(i);
			int j = i - 1;
			while (j >= 0 && (((BagItem) entities.elementAt(j)).posY - e.posY) * order > 0) {
				j--;
			}
			entities.removeElementAt(i);
			entities.insertElementAt(e, j + 1);
		}
	}
}
