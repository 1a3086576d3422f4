package encode;

/**
 * The title drawn over the card table: the name of the game the room list was opened for.
 */
public final class OwnerNames {
    public static String title = "";
}
