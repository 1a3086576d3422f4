package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Shown instead of the city map to a player who has not set up an avatar (defence 0); back
 * returns to the city.
 */
final class SetupScreen extends GameScreen {
	private static SetupScreen instance;

	static SetupScreen getInstance() {
		if (instance == null) {
			instance = new SetupScreen();
			instance.leftCommand = new MenuCommand(Texts.backLabel, new BackAction(CityScreen.getInstance()));
		}
		return instance;
	}

	public void update() {
	}

	public void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
		GameCanvas.titleFont.drawString(g, Texts.settingsLabel, GameCanvas.centerX, GameCanvas.centerY, 2);
		super.paint(g);
	}
}
