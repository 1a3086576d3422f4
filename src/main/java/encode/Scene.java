package encode;

import java.util.Vector;

/**
 * The screens to come back to: addScene remembers one, loadScene shows it again, resume goes
 * back to the last one remembered and refresh shows that one anew without forgetting it.
 */
public final class Scene extends BaseScreen {
    public static Scene instance;
    private final Vector screens = new Vector();

    public static Scene getInstance() {
        if (instance == null) {
            instance = new Scene();
        }
        return instance;
    }

    public BaseScreen addScene(BaseScreen screen) {
        screens.addElement(screen);
        return screen;
    }

    public void loadScene(BaseScreen screen) {
        screens.removeElement(screen);
        screen.show();
    }

    public void resume() {
        if (!screens.isEmpty()) {
            loadScene((BaseScreen) screens.lastElement());
        }
    }

    public void refresh() {
        if (!screens.isEmpty()) {
            ((BaseScreen) screens.lastElement()).show();
        }
    }

    public void update() {
    }
}
