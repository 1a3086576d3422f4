/*
 * Draws the city map from a tile sheet and a cell array, writes the place names over it, and lets
 * left and right step through seven maps. setup supplies the cells, places and grid shape and sets
 * the menu command; update sets the back command from backAction each frame.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import encode.Action;
import encode.SpriteSheet;

import main.GameCanvas;

/**
 * The city map: its cells drawn from a tile sheet and its places; left and right pick one of the
 * seven maps (selectedIndex), the menu command goes there, back runs backAction.
 */
final class MapScreen extends GameScreen {
	static MapScreen instance;
	static boolean fromCity;
	int selectedIndex;
	Action backAction;
	private SpriteSheet tiles;
	private byte[] cells = new byte[0];
	private Vector points = new Vector();
	/**
	 * Starts at 1 so the division and modulo in paint can't divide by zero before setup.
	 */
	private int columns = 1;
	private int size;

	static MapScreen getInstance() {
		if (instance == null) {
			instance = new MapScreen();
		}
		return instance;
	}

	/**
	 * cells are laid out row by row, columns per row, each size pixels square.
	 */
	void setup(SpriteSheet tiles, byte[] cells, Vector points, byte columns, int size, MenuCommand menu) {
		this.tiles = tiles;
		this.cells = cells;
		this.points = points;
		this.columns = columns;
		this.size = size;
		centerCommand = menu;
	}

	public void update() {
		// Rebuilt each frame, so a new backAction takes effect on the next update.
		leftCommand = new MenuCommand(Texts.backLabel, backAction);
	}

	public void handleKeys() {
		if (GameCanvas.isKeyPressed(4)) {
			// Adding 6 modulo 7 steps back with wrap: from 0 it gives 6, the seventh map.
			selectedIndex = (selectedIndex + 6) % 7;
		}
		else if (GameCanvas.isKeyPressed(6)) {
			selectedIndex = (selectedIndex + 1) % 7;
		}
		super.handleKeys();
	}

	public void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
		for (int i = 0; tiles != null && i < cells.length; i++) {
			// Cell 49 takes frame 1, any other frame 0; with 10 columns and size 8, cell 23 draws
			// at x 24, y 16.
			tiles.drawFrame(cells[i] == 49 ? 1 : 0, i % columns * size, i / columns * size, 0, 0, g);
		}
		for (int i = 0; i < points.size(); i++) {
			MapPoint p = (MapPoint) points.elementAt(i);
			GameCanvas.font.drawString(g, p.name, p.column * size, p.row * size, 0);
		}
		// Shown from 1, so selectedIndex 0 reads as 1.
		GameCanvas.titleFont.drawString(g, String.valueOf(selectedIndex + 1), GameCanvas.centerX, 2, 2);
		super.paint(g);
	}
}
