package encode;

import javax.microedition.lcdui.Graphics;

/**
 * What the player picked last: the screen to return to once an item is applied, and the map area
 * (mapRows x mapCols tiles of tileSize) the card room's camera centres on.
 */
final class Selection {
	static BaseScreen savedScreen;
	static int mapRows;
	static int mapCols;
	static int tileSize = GameStatus.tileSize;
	/** The selection's mode; in 10 resuming goes through the event bus (ResumeGameAction2). */
	static int mode;

	static void clear() {
		savedScreen = null;
	}

	/** The building or visitor of that id on the map (a roulette result for another player). */
	static BagItem findBagItem(int id) {
		return GameStatus.findBuilding(id);
	}

	/** Outlines the picked map area, if there is one. */
	static void drawSelection(Graphics g) {
		if (mapRows > 0 && mapCols > 0) {
			g.setColor(0xdaa417);
			g.drawRect(0, 0, mapRows * tileSize * DisplayScale.scale, mapCols * tileSize * DisplayScale.scale);
		}
	}
}
