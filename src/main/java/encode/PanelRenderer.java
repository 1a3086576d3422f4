package encode;


import javax.microedition.lcdui.Graphics;

import encode.main.GameState;

/**
 * Draws the shared chrome: the soft-key bar, panels, selection bars, arrows and list strips.
 */
public final class PanelRenderer {

    /** The soft-key labels on the bottom bar: left, centre, right. */
    public static void draw(Graphics g, TextButton left, TextButton center, TextButton right) {
        GameState.resetClip(g);
        int top = GameState.screenHeight - GameState.bottomBarHeight;
        int y = top + (GameState.bottomBarHeight - DisplayScale.fontHeight) / 2;
        if (left != null) {
            GameState.labelFont.drawString(g, left.text, 4, y, 0);
        }
        if (center != null) {
            GameState.labelFont.drawString(g, center.text, GameState.centerX, y, 2);
        }
        if (right != null) {
            GameState.labelFont.drawString(g, right.text, GameState.screenWidth - 4, y, 1);
        }
    }

    /** Which third of the bottom bar the pointer is in: 0 left, 1 centre, 2 right. */
    public static int currentTab() {
        int tab = GameState.pointerX * 3 / GameState.screenWidth;
        return tab < 0 ? 0 : (tab > 2 ? 2 : tab);
    }

    /** 1 when a touch above the bottom bar counts as the fire key, 0 otherwise. */
    public static int getTouchState() {
        return GameState.touching && GameState.pointerY < GameState.screenHeight - GameState.bottomBarHeight ? 1 : 0;
    }

    /** The menu button's mark. */
    public static void drawIndicator(Graphics g) {
        int x = GameState.menuButtonPos.x;
        int y = GameState.menuButtonPos.y;
        drawPanel(g, x, y + 2, 36, 30, ProgressBar.colors[0], ProgressBar.colors[1], 0);
        g.setColor(ProgressBar.colors[1]);
        for (int i = 0; i < 3; i++) {
            g.fillRect(x + 8, y + 9 + i * 7, 20, 3);
        }
    }

    public static void drawTitle(Graphics g, String first, String second, String third) {
        int w = GameState.screenWidth / 3;
        g.setColor(ProgressBar.colors[1]);
        g.fillRect(0, 0, GameState.screenWidth, DisplayScale.lineHeight + 4);
        GameState.boldFont.drawString(g, first, w / 2, 2, 2);
        GameState.boldFont.drawString(g, second, w + w / 2, 2, 2);
        GameState.boldFont.drawString(g, third, 2 * w + w / 2, 2, 2);
    }

    public static void drawSelection(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xdaa417);
        g.fillRect(x, y, w, h);
    }

    public static void drawHighlight(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xbdfaa8);
        g.fillRect(x, y, w, h);
        g.setColor(ProgressBar.colors[1]);
        g.drawRect(x, y, w - 1, h - 1);
    }

    /** A filled box with a border; style 1 rounds its corners. */
    public static void drawPanel(Graphics g, int x, int y, int w, int h, int fill, int border, int style) {
        g.setColor(fill);
        if (style == 1) {
            g.fillRoundRect(x, y, w, h, 8, 8);
            g.setColor(border);
            g.drawRoundRect(x, y, w, h, 8, 8);
        } else {
            g.fillRect(x, y, w, h);
            g.setColor(border);
            g.drawRect(x, y, w, h);
        }
    }

    /** A left arrow at x and a right arrow at x + w. */
    public static void drawArrows(Graphics g, int x, int y, int w) {
        g.setColor(ProgressBar.colors[1]);
        g.fillTriangle(x, y + 4, x + 5, y, x + 5, y + 8);
        g.fillTriangle(x + w, y + 4, x + w - 5, y, x + w - 5, y + 8);
    }

    public static void drawText(Graphics g, String s, int x, int y, int anchor) {
        GameState.font.drawString(g, s, x, y, anchor);
    }

    /**
     * A labelled strip of count slots of which visible show from scroll on; the selected slot is
     * marked. values[i] is drawn in slot i when it is set.
     */
    public void draw(Graphics g, int x, int y, int h, int w, int selected, int scroll, int itemW, int labelW,
            int headerHeight, int count, int visible, int[] times, int[] values, String label) {
        drawPanel(g, x, y, w, h, ProgressBar.colors[0], ProgressBar.colors[1], 1);
        GameState.boldFont.drawString(g, label, x + labelW / 2, y + headerHeight / 4, 2);
        for (int i = scroll; i < count && i < scroll + visible; i++) {
            int sx = x + labelW + (i - scroll) * itemW;
            if (i == selected) {
                drawSelection(g, sx, y + 2, itemW, headerHeight - 4);
            }
            if (values != null && i < values.length && values[i] != 0) {
                GameState.font.drawString(g, String.valueOf(values[i]), sx + itemW / 2, y + headerHeight / 4, 2);
            }
        }
    }

    public static void init() {
        ProgressBar.colors = new int[] {0xecfbe9, 0x579147, 0xfffbd0, 0x2f5a24};
    }
}
