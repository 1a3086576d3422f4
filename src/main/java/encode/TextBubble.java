package encode;

import javax.microedition.lcdui.Graphics;

/**
 * A short text over a unit, shown for time tenths of a second. The unit moves it each frame and
 * drops it once it has expired.
 */
public final class TextBubble {
	private final String text;
	private final long end;
	private int x, y;

	public TextBubble(int time, String text, byte style) {
		this.text = text;
		this.end = System.currentTimeMillis() + time * 100L;
	}

	/** x, y is the bottom centre of the bubble. */
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean isExpired() {
		return System.currentTimeMillis() > end;
	}

	public void paint(Graphics g) {
		int w = GameState.font.stringWidth(text) + 8;
		int h = GameState.font.height() + 4;
		g.setColor(0xFFFFFF);
		g.fillRect(x - w / 2, y - h, w, h);
		g.setColor(0);
		g.drawRect(x - w / 2, y - h, w, h);
		GameState.font.drawString(g, text, x, y - h + 2, 2);
	}
}
