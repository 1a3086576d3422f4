/*
 * Shows the ranking values the server sent under a title, numbered from 1, with a back command to
 * the screen that opened it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.BaseScreen;

import main.GameCanvas;

/**
 * The ranking the server sent, one value a row.
 */
final class RankScreen extends GameScreen {
	private static RankScreen instance;
	private int[] data = new int[0];

	static RankScreen getInstance() {
		if (instance == null) {
			instance = new RankScreen();
		}
		return instance;
	}

	void setData(int[] data) {
		this.data = data;
	}

	/**
	 * The back command is rebuilt on each open, so it always returns to the latest caller.
	 */
	void open(BaseScreen back) {
		leftCommand = new MenuCommand(Texts.backLabel, new BackAction(back));
		show();
	}

	public void update() {
	}

	public void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
		GameCanvas.titleFont.drawString(g, Texts.rankingLabel, GameCanvas.centerX, 2, 2);
		for (int i = 0; i < data.length; i++) {
			// With a line height of 12, data[0] draws as "1. value" at y 16, each next row 12
			// lower.
			GameCanvas.font.drawString(g, (i + 1) + ". " + data[i], 4, (i + 1) * Screen.lineHeight + 4, 0);
		}
		super.paint(g);
	}
}
