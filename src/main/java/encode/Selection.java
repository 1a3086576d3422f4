package encode;

import javax.microedition.lcdui.Graphics;

/**
 * What the player picked last: the screen to return to once an item is applied, and the map area
 * (areaWidth x areaHeight tiles of tileSize) the card room's camera centres on.
 */
final class Selection {
	static BaseScreen savedScreen;
	static int areaWidth;
	static int areaHeight;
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
		if (areaWidth > 0 && areaHeight > 0) {
			g.setColor(0xdaa417);
			g.drawRect(0, 0, areaWidth * tileSize * DisplayScale.scale, areaHeight * tileSize * DisplayScale.scale);
		}
	}
}
