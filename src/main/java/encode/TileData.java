/*
 * Holds a raw byte array alongside two short arrays, offsets and lengths.
 */
package encode;

public final class TileData {
   public byte[] raw;
   public short[] offsets;
   public short[] lengths;
}
