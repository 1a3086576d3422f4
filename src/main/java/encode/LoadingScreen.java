package encode;

/**
 * A screen the chrome treats apart (BaseScreen.paint); the client never opens it itself.
 */
public final class LoadingScreen extends BaseScreen {
    private static LoadingScreen instance;

    /** The older version's city shows it while a city loads (unnamed.CityScreen.enterCity). */
    public static LoadingScreen getInstance() {
        if (instance == null) {
            instance = new LoadingScreen();
        }
        return instance;
    }

    public void update() {
    }
}
