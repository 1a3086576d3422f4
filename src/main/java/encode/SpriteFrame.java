/*
 * Holds one entry's names, sizes, hours, two prices and frame index list; drawFrame resolves a
 * frame through GameData.regions and draws part of a GameData image.
 */
package encode;

import javax.microedition.lcdui.Graphics;

public final class SpriteFrame {
    public String name;
    public String label;
    public byte[] data;
    public short type;
    public short[] frameIndices;
    public short ripeHours;
    public short spentHours;
    public short width;
    public short height;
    public short[] prices;
    /** A Sprite4 frame: the parts drawn and their offsets. */
    public byte[] partIds;
    public short[] offsetsX;
    public short[] offsetsY;

    public SpriteFrame() {
        // prices always has exactly two entries.
        this.prices = new short[2];
    }

    public final void drawFrame(final Graphics graphics, final int index, final int x, final int y, final int anchor) {
        // index selects from frameIndices: with frameIndices {7, 9}, index 1 draws region 9, its
        // source rectangle multiplied by scale, untransformed.
        final SpriteSheetRegion region = GameData.regions[this.frameIndices[index]];
        graphics.drawRegion(GameData.images[region.imageIndex], region.x * DisplayScale.scale, region.y * DisplayScale.scale,
        region.width * DisplayScale.scale, region.height * DisplayScale.scale, 0, x, y, anchor);
    }
}
