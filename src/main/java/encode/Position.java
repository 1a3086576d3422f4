/*
 * Holds three public bytes; the one-argument constructor sets kind to -1, state to 0 and value as
 * given.
 */
package encode;

public final class Position {
    public byte kind, state, value;

    public Position(byte value) {
        kind = -1;
        state = 0;
        this.value = value;
    }

    public Position() {
    }
}
