package encode;

/**
 * A rectangle of a SpriteDef's image, in unscaled units.
 */
public final class SpritePart {
    public byte id;
    public short srcX;
    public short srcY;
    public short width;
    public short height;
}
