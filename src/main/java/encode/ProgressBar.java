/*
 * Holds the geometry and per-cell data of a horizontal cell strip with a label column, shared
 * through getInstance, and hands all of it to GameState.panelRenderer for drawing. setup sizes the
 * strip and allocates the cell arrays. setLabel selects a cell and scrolls to it, and recordValue
 * fills the other cells. Static helpers draw framed and filled rectangles from the colors table.
 */
package encode;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar {

    public static SpriteSheet fontA;
    public static SpriteSheet fontB;
    public static ProgressBar instance;
    public int x, y;
    public int width, height;
    public int count;
    public int labelWidth;
    public int itemWidth = 10;
    public int selectedIndex;
    public int scrollOffset = 0;
    public int visibleCount;
    public int[] values;
    public int[] times;
    public static int[] colors;
    private String label;
    public static byte headerHeight;

    public static ProgressBar getInstance() {
        if (instance == null) {
            instance = new ProgressBar();
        }
        return instance;
    }

    public ProgressBar() {
        // headerHeight is static and is set to twice the font height on every construction.
        headerHeight = (byte) (DisplayScale.fontHeight << 1);
        // Cell width is 17 in compact mode with an atlas loaded, else 10, then multiplied by zoom
        // + 1, so zoom 1 gives 34 or 20.
        if (GameState.atlas != null && BaseScreen.compact == true) {
            itemWidth = 17;
        } else {
            itemWidth = 10;
        }
        if (GameState.zoom != 0) {
            itemWidth *= (GameState.zoom + 1);
        }
    }

    public final void setup(String text, int width, int height, int size) {
        this.width = width;
        this.height = height;
        this.count = size;

        if (text != null) {
            this.label = text;
            // Labels wider than half the strip are cut to their first 10 characters. With a null
            // text, label and labelWidth keep their earlier values.
            if (GameState.font.stringWidth(this.label) > this.width / 2) {
                this.label = this.label.substring(0, 10);
            }
            this.labelWidth = GameState.font.stringWidth(this.label) + 10 + (GameState.zoom != 0 ? 35 * GameState.zoom : 0);
        }
        if (labelWidth < 40) {
            labelWidth = 40;
        }
        layout();
        selectedIndex = 0;
        times = new int[count];
        values = new int[count];
        // For example, width 200, labelWidth 60 and itemWidth 10 give 14 visible cells.
        visibleCount = (width - labelWidth) / itemWidth;
        scrollOffset = 0;
    }

    public final void layout() {
        x = GameState.centerX - width / 2;
        y = (GameState.screenHeight - GameState.bottomBarHeight) / 2 - height / 2;
    }

    public final void paint(Graphics g) {
        GameState.panelRenderer.draw(g, x, y, height, width, selectedIndex, scrollOffset, itemWidth, labelWidth, headerHeight, count, visibleCount, times, values, label);
    }

    public final void recordValue(int value, int index) {
        // The selected cell is left untouched; the others get the value and a time from
        // ImageFactory.randomInt(20).
        if (index != selectedIndex) {
            values[index] = value;
            times[index] = ImageFactory.randomInt(20);
        }
    }

    public final void setLabel(String text, int index) {
        if (values != null && index < values.length) {
            values[index] = 0;
        }
        this.label = text;
        int textWidth;
        // labelWidth only grows here, and visibleCount is recomputed when it does.
        if ((textWidth = GameState.font.stringWidth(this.label) + 10) > labelWidth) {
            labelWidth = textWidth;
            visibleCount = (width - labelWidth) / itemWidth;
        }
        selectedIndex = index;
        // Scrolls so the selected cell is visible: with 14 visible cells, index 20 gives
        // scrollOffset 7, showing cells 7 to 20. An index below the offset becomes the new offset.
        if (selectedIndex >= visibleCount && visibleCount > 0) {
            scrollOffset = selectedIndex - (visibleCount - 1);
        }
        if (selectedIndex < scrollOffset) {
            scrollOffset = selectedIndex;
        }
    }

    /**
     * Replaces both arrays, dropping earlier values; visibleCount and selectedIndex are not
     * changed.
     */
    public final void resize(int newSize) {
        values = new int[newSize];
        times = new int[newSize];
        count = newSize;
    }

    /**
     * Fills with colors[0], then draws three nested outlines, the outer one in colors[2].
     */
    public static void drawFrame(Graphics g, int x, int y, int width, int height) {
        fillRectColor(x, y, width, height, colors[0], g);
        g.setColor(colors[2]);
        g.drawRect(x, y, width, height);
        g.setColor(0xbdfaa8);
        g.drawRect(x + 1, y + 1, width - 2, height - 2);
        g.setColor(0x579147);
        g.drawRect(x + 2, y + 2, width - 4, height - 4);
    }

    public static void fillRectColor(int x, int y, int width, int height, int color, Graphics g) {
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }
}
