package encode;

/**
 * An item of the farm's stock that placement mode offers to add at the cursor.
 */
public final class ArenaItem {
    public final int id;
    public final String name;

    public ArenaItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
