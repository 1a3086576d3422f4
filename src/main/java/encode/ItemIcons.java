package encode;

import javax.microedition.lcdui.Graphics;

/**
 * The small icons drawn before a player's name at the card table (/playericons.png, 12 px squares at
 * scale 1).
 */
public final class ItemIcons {
    private static SpriteSheet icons;

    public static void drawIcon(Graphics g, int icon, int x, int y, int anchor) {
        if (icons == null) {
            icons = SpriteSheet.load("playericons", 12 * DisplayScale.scale, 12 * DisplayScale.scale);
        }
        icons.paintFrame(icon, x, y, 0, anchor, g);
    }
}
