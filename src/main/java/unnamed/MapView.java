package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.BagItem;

import main.GameCanvas;
import main.GameMidlet;

/**
 * Draws the city map (World): its tiles, then its figures, seen from a camera that follows the
 * local player.
 */
final class MapView {
	static final MapView instance = new MapView();
	private int cameraX;
	private int cameraY;

	/** Each figure takes its step. */
	void updateObjects() {
		for (int i = 0; i < World.entities.size(); i++) {
			((BagItem) World.entities.elementAt(i)).update();
		}
	}

	void updateCamera() {
		if (GameMidlet.player != null) {
			cameraX = GameMidlet.player.posX * Screen.scale - GameCanvas.centerX;
			cameraY = GameMidlet.player.posY * Screen.scale - GameCanvas.centerY;
		}
	}

	/** Map index n is city n - 1; its figures other than the local player go. */
	void load(int index) {
		World.mapId = (byte) (index - 1);
		World.entities.removeAllElements();
		if (GameMidlet.player != null) {
			World.addCharacter(GameMidlet.player);
		}
		reload();
	}

	void reload() {
		updateCamera();
	}

	void paint(Graphics g) {
		g.setColor(World.backgroundColor);
		g.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
		if (World.background != null) {
			g.drawImage(World.background, -cameraX, -cameraY, 0);
		}
		g.translate(-cameraX, -cameraY);
		for (int i = 0; i < World.entities.size(); i++) {
			BagItem e = (BagItem) World.entities.elementAt(i);
			e.paint(g, e.posX * Screen.scale, e.posY * Screen.scale);
		}
		g.translate(cameraX, cameraY);
	}

	/** The names over the avatars. */
	void paintOverlay(Graphics g) {
		for (int i = 0; i < World.entities.size(); i++) {
			Object e = World.entities.elementAt(i);
			if (e instanceof Avatar) {
				Avatar avatar = (Avatar) e;
				GameCanvas.font.drawString(g, avatar.name, avatar.posX * Screen.scale - cameraX, avatar.posY * Screen.scale - cameraY - 30, 2);
			}
		}
	}
}
