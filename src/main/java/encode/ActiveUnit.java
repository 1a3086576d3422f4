package encode;

/**
 * A unit placed on the map in placement mode: id and itemId are its item (the server knows a
 * placed unit by its item and tile), type its kind and level its orientation (0 as drawn, 2
 * mirrored).
 */
public final class ActiveUnit extends Unit {
    public int itemId;
    public int type;

    public ActiveUnit(int type, int x, int y, int level, int id) {
        this.type = type;
        this.id = itemId = id;
        this.level = (byte) level;
        placeAt(x, y);
    }
}
