package encode;

/**
 * A screen the chrome treats apart (BaseScreen.paint); the client never opens it itself.
 */
public final class ProfileScreen extends BaseScreen {
    public static ProfileScreen instance;

    public void update() {
    }
}
