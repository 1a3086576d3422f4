package encode;

import javax.microedition.lcdui.Image;

/**
 * An animation cut from one image: its parts, its frames (parts at offsets) and the order the
 * frames play in.
 */
public final class SpriteDef {
    public Image image;
    public SpritePart[] parts;
    public SpriteFrame[] spriteFrames;
    public byte[] frames;
}
