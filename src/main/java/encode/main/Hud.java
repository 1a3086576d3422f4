package encode.main;

/**
 * The head-up strip's state: dirty asks for it to be drawn again; text is the line drawn at its
 * top (drawHud).
 */
public final class Hud {
    public static String text = "";
    public boolean dirty;

    public static void setText(String s) {
        text = s;
        GameState.hud.dirty = true;
    }
}
