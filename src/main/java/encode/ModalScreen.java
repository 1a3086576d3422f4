package encode;

/**
 * A screen the chrome treats apart (BaseScreen.paint); the client never opens it itself.
 */
public final class ModalScreen extends BaseScreen {
    public static ModalScreen instance;

    public void update() {
    }
}
