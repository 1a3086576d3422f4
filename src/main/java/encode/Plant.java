package encode;

/**
 * A seat at the card table: who sits there (-1 nobody), the name shown for it, its place in the
 * table's room and its speech bubble.
 */
public class Plant extends Unit {
    /** The figure's frame for the seats drawn facing the other way. */
    public static int idleFrame = 1;
    public int playerId = -1;
    /** The name shown for the seat: name menus and messages use. */
    public String displayName = "";
    public int homeX;
    public int homeY;
    public Popup popup;
}
