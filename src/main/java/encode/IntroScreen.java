package encode;

/**
 * A screen the chrome treats apart (BaseScreen.paint); the client never opens it itself.
 */
public final class IntroScreen extends BaseScreen {
    public void update() {
    }
}
