package encode;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the frames of menus and grid cells.
 */
public class Painter {
    public void drawFrame(Graphics g, int x, int y, int w, int h) {
        ProgressBar.drawFrame(g, x, y, w, h);
    }

    /** Style 4 marks a selected cell. */
    public void drawStyledFrame(Graphics g, int x, int y, int w, int h, int style) {
        PanelRenderer.drawPanel(g, x, y, w, h, 0xecfbe9, style == 4 ? 0xdaa417 : 0x579147, 0);
    }

    public static void progressFrame(Graphics g, int x, int y, int w, int h) {
        PanelRenderer.drawSelection(g, x, y, w, h);
    }
}
