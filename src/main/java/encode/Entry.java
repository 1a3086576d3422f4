package encode;

/**
 * An item a building or player holds, by id.
 */
public final class Entry {
    public short id;

    public Entry(short id) {
        this.id = id;
    }
}
