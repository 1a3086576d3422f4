package encode;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite2 {

    public short hp, itemId, imageIndex;
    public int[] prices = new int[2];
    public byte frameW, category;
    public String label;

    /**
     * itemId of -1 draws nothing. From 2000 up, the whole image frame is drawn only if its frame is
     * not -1. Lower values draw the shared region.
     */
    public final void draw(Graphics g, int x, int y, int anchor) {
        if (itemId != -1) {
            if (itemId >= 2000) {
                ImageFrame data;
                if ((data = ItemFactory.getImageFrame(imageIndex)).frame != -1 || itemId == -1) {
                    g.drawRegion(data.image, 0, 0, data.width, data.height, 0, x, y, anchor);
                }
            } else {
                ItemFactory.regions[imageIndex].draw(g, x, y, anchor);
            }
        }
    }

    /**
     * scale is ignored here, and the sprite is drawn at normal size.
     */
    public void drawScaled(Graphics g, int x, int y, int scale, int anchor) {
        draw(g, x, y, anchor);
    }

    /**
     * Draws nothing in this class.
     */
    public void drawAt(Graphics g, int x, int y, int anchor, int scale) {
    }
}
