package encode.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import encode.BagItem;
import encode.BaseScreen;
import encode.GameMenu;
import encode.NetworkService;

/**
 * The start: creates the one canvas, makes it current, starts the frame loop and shows the
 * card-game lobby.
 */
public class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    public static GameMidlet midlet;
    /** The player of this client; the card table knows the same object as localPlayer. */
    public static BagItem player = new BagItem();
    public static BagItem localPlayer = player;
    /** The unit chosen in the world; selectedContext 0 visits its farm, 1 the one after it. */
    public static encode.Unit selectedUnit;
    public static int selectedContext;
    public static BaseScreen startScreen;
    public static int platformId;
    public static int state;
    private MainCanvas canvas;

    public GameMidlet() {
        instance = midlet = this;
    }

    protected void startApp() throws MIDletStateChangeException {
        if (canvas != null) {
            Display.getDisplay(this).setCurrent(canvas);
            return;
        }
        canvas = new MainCanvas();
        Display.getDisplay(this).setCurrent(canvas);
        startScreen = GameMenu.getInstance();
        NetworkService.getInstance().connect(startScreen);
        canvas.start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        if (canvas != null) {
            canvas.stop();
        }
    }

    public static void showMessage(String text) {
        GameState.showMessage(text);
    }

    /** Opens a web page in the phone's browser. */
    public static void openUrl(String url) {
        try {
            instance.platformRequest(url);
        } catch (Exception e) {
            GameState.showMessage(url);
        }
    }

    public static void openLink(String url) {
        openUrl(url);
    }

    /** Shows an item's information text (MenuItemAction); icon names its picture. */
    public static void showInfo(String icon, String text) {
        GameState.showMessage(text);
    }
}
