package encode;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import encode.main.GameState;

/**
 * The screen background: the tiled back buffer, clipped to the area above the bottom bar.
 */
public final class Backdrop {
    public static void clip(Graphics g) {
        GameState.resetClip(g);
        BaseScreen.drawBackground(g);
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight - GameState.bottomBarHeight);
    }

    /** The banner centred at the top, its bottom edge at y. */
    public static void drawBanner(Graphics g, Image banner, int y) {
        if (banner != null) {
            g.drawImage(banner, GameState.centerX, y, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    /** The background of a list screen: the tiled back buffer. */
    public void draw(Graphics g) {
        clip(g);
    }
}
