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

	/** x, y is the bottom centre of the bubble, in map units as the units' positions. */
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
		int left = x * Sprite.unitSize - w / 2;
		int top = y * Sprite.unitSize - h;
		g.setColor(0xFFFFFF);
		g.fillRect(left, top, w, h);
		g.setColor(0);
		g.drawRect(left, top, w, h);
		GameState.font.drawString(g, text, left + w / 2, top + 2, 2);
	}
}
