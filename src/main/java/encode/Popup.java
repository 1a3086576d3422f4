package encode;

import javax.microedition.lcdui.Graphics;

import encode.main.GameState;

/**
 * A speech bubble at the card table: one line of text in a box whose bottom centre is at the
 * position, shown for a number of frames.
 */
public final class Popup {
    public int lineHeight = DisplayScale.lineHeight;
    public String message;
    private long endTime;
    private int x;
    private int y;

    public Popup(int duration, String message, byte style) {
        setMessage(duration, message);
    }

    public void setMessage(int duration, String message) {
        this.message = message;
        endTime = System.currentTimeMillis() + (long) duration * Device.frameDelay;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public boolean isFinished() {
        return System.currentTimeMillis() > endTime;
    }

    public void render(Graphics g) {
        if (isFinished()) {
            return;
        }
        int w = GameState.font.stringWidth(message) + 8;
        PanelRenderer.drawPanel(g, x - w / 2, y - lineHeight - 4, w, lineHeight + 4, 0xffffff, 0x579147, 1);
        GameState.font.drawString(g, message, x, y - lineHeight - 1, 2);
    }
}
