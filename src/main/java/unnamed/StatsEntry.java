/*
 * Menu line with an empty label whose paint draws four stats joined by slashes,
 * strength/agility/intelligence/health, for example 12/8/5/30.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.Action;

import main.GameCanvas;

/**
 * An avatar's stats.
 */
final class StatsEntry extends MenuCommand {
	private final Stats stats;

	StatsEntry(Action action, Stats stats) {
		super("", action);
		this.stats = stats;
	}

	public void paint(Graphics g, int x, int y) {
		GameCanvas.font.drawString(g, stats.strength + "/" + stats.agility + "/" + stats.intelligence + "/" + stats.health, x, y, 2);
	}
}
