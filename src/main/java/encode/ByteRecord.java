/*
 * Holds seven public byte fields and has no behavior of its own.
 */
package encode;

public final class ByteRecord
{
    public byte valueA;
    public byte valueB;
    public byte valueC;
    public byte valueD;
    public byte valueE;
    public byte valueF;
    public byte valueG;
}
