package encode.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import encode.BagItem;
import encode.BaseScreen;
import encode.GameMenu;

/**
 * The start: creates the one canvas, makes it current, starts the frame loop and shows the
 * card-game lobby.
 */
public class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    public static GameMidlet midlet;
    public static BagItem player;
    public static BagItem localPlayer;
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
        startScreen.show();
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
}
