package encode;

/**
 * Where the server holds a placed unit: its item (ActiveUnit.itemId) and tile.
 */
public final class ItemInfo {
    public int id;
    public int x;
    public int y;

    public ItemInfo(int id, int x, int y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }
}
