package encode;

/**
 * Sends the requests about objects in the world: an object's dialog (62), a greeting to a unit
 * (63), moving or turning a placed unit (64) and adding one (65). They go through the one
 * PacketHandler3 sender, which the buy request also uses.
 */
public final class DialogService {
    private static final DialogService instance = new DialogService();

    public static DialogService getInstance() {
        return instance;
    }

    public static PacketHandler3 getHandler() {
        return NetworkService.getHandler();
    }

    /** Request 62: the dialog of object id; kind 2 asks for its details. */
    public void open(int id, int kind) {
        PacketHandler3 h = getHandler();
        h.open((byte) 62);
        h.writeInt2(id);
        h.writeByte2(kind);
        h.flush();
    }

    /** Request 63: greets the unit with this id. */
    public void notifyUnit(int id) {
        PacketHandler3 h = getHandler();
        h.open((byte) 63);
        h.writeInt2(id);
        h.flush();
    }

    /** Request 64: the placed item id at tile (x, y) moves to (toX, toY), turned to level. */
    public void move(int id, int x, int y, int toX, int toY, int level) {
        PacketHandler3 h = getHandler();
        h.open((byte) 64);
        h.writeInt2(id);
        h.writeShort2(x);
        h.writeShort2(y);
        h.writeShort2(toX);
        h.writeShort2(toY);
        h.writeByte2(level);
        h.flush();
    }

    /** Request 65: places unit on its tile; the arena shows it there at once. */
    public void add(ActiveUnit unit) {
        PacketHandler3 h = getHandler();
        h.open((byte) 65);
        h.writeInt2(unit.id);
        h.writeShort2(unit.posX / GameStatus.tileSize);
        h.writeShort2(unit.posY / GameStatus.tileSize);
        h.writeByte2(unit.level);
        h.flush();
        Arena.placeUnit(unit);
    }
}
