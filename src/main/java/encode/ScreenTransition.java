package encode;

/**
 * The slide between two screens; while it runs, screens paint only their overlays.
 */
public final class ScreenTransition {
    public static boolean running;
}
