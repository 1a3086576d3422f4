/*
 * Counts whole seconds down from construction, shows the remainder as text on each update, and
 * clears the shared dialog at zero only while this is still its body.
 */
package encode;

import javax.microedition.lcdui.Graphics;

/**
 * The body of a countdown notice (type -75): the seconds left, which close the notice at 0.
 */
public final class CountMessage extends Callback {
    private final long end;

    public CountMessage(int seconds) {
        end = System.currentTimeMillis() + seconds * 1000L;
        setText(String.valueOf(seconds));
    }

    public void update() {
        // Rounds up, so 1500 ms left gives (1500+999)/1000 = 2; past the end it turns negative,
        // hence the clamp below.
        long left = (end - System.currentTimeMillis() + 999) / 1000;
        setText(String.valueOf(left < 0 ? 0 : left));
        if (left <= 0 && encode.main.GameState.dialog != null && encode.main.GameState.dialog.body == this) {
            encode.main.GameState.dialog = null;
        }
    }

    public void paint(Graphics g) {
        encode.main.GameState.font.drawString(g, getText(), encode.main.GameState.centerX, y, 2);
    }
}
