package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.ProgressBar;

/**
 * The older version's name for the program's filled rectangle (ProgressBar.fillRectColor).
 */
final class Draw {
	static void fillRect(int x, int y, int w, int h, int color, Graphics g) {
		ProgressBar.fillRectColor(x, y, w, h, color, g);
	}
}
