package encode;

/**
 * A screen the chrome treats apart (BaseScreen.paint); the client never opens it itself.
 */
public final class OverlayScreen extends BaseScreen {
    public static OverlayScreen instance;

    public void update() {
    }
}
