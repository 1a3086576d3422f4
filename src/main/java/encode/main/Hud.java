package encode.main;

/**
 * The head-up strip's state: dirty asks for it to be drawn again.
 */
public final class Hud {
    public boolean dirty;
}
