package encode;

/**
 * One card of the local player's hand: its byte (rank * 4 + suit, ranks from 3 up to 2) and
 * whether it is picked for the next play.
 */
public final class SlotInfo {
    public byte value;
    public boolean selected;

    public SlotInfo(byte value) {
        this.value = value;
    }
}
