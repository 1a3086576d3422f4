package encode.main;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test run inside MicroEmulator without a display, stops its frame
 * thread, and lets tests drive frames, keys and taps themselves.
 */
public final class Host {
    private static boolean started;

    public static synchronized void start() throws InterruptedException {
        if (started) {
            return;
        }
        started = true;
        System.setProperty("java.awt.headless", "true");
        // The start connects to game.port: a stand-in there keeps the refusal message away.
        if (System.getProperty("game.port") == null) {
            try {
                System.setProperty("game.port", String.valueOf(new server.GameServer(0).start().getPort()));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e.toString());
            }
        }
        Thread t = new Thread() {
            public void run() {
                Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", GameMidlet.class.getName()});
            }
        };
        t.setDaemon(true);
        t.start();
        for (int i = 0; i < 200 && (GameState.canvas == null || GameState.currentScreen == null); i++) {
            Thread.sleep(50);
        }
        GameState.canvas.stop();
        Thread.sleep(3 * encode.Device.frameDelay);
    }

    public static void frame() {
        GameState.canvas.frame();
    }

    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            frame();
        }
    }

    /** Presses and releases a key given as a hub index (2, 4, 5, 6, 8, 12, 13 or a digit). */
    public static void key(int index) {
        int code = code(index);
        GameState.canvas.keyPressed(code);
        frame();
        GameState.canvas.keyReleased(code);
    }

    /** Types text one key a frame, each character as its own key code (a digit as its number key). */
    public static void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            GameState.canvas.keyPressed(text.charAt(i));
            frame();
            GameState.canvas.keyReleased(text.charAt(i));
        }
    }

    public static int code(int index) {
        switch (index) {
            case 2:
                return GameState.canvas.getKeyCode(Canvas.UP);
            case 4:
                return GameState.canvas.getKeyCode(Canvas.LEFT);
            case 6:
                return GameState.canvas.getKeyCode(Canvas.RIGHT);
            case 8:
                return GameState.canvas.getKeyCode(Canvas.DOWN);
            case 5:
                return GameState.canvas.getKeyCode(Canvas.FIRE);
            case 12:
                return -6;
            case 13:
                return -7;
        }
        return Canvas.KEY_NUM0 + index;
    }

    /** Presses and releases the pointer at (x, y) within one frame. */
    public static void tap(int x, int y) {
        GameState.canvas.pointerPressed(x, y);
        frame();
        GameState.canvas.pointerReleased(x, y);
        frame();
    }

    /**
     * Starts a stand-in on a free port, points the client at it, connects and returns the
     * stand-in's side of the link once the hello has arrived.
     */
    public static server.Client connect() throws Exception {
        start();
        server.GameServer stand = new server.GameServer(0).start();
        System.setProperty("game.port", String.valueOf(stand.getPort()));
        encode.NetworkService.getInstance().connect();
        if (!await(new Hello(stand), 3000)) {
            throw new AssertionError("no hello at the stand-in");
        }
        return (server.Client) stand.clients.lastElement();
    }

    static final class Hello implements Condition {
        private final server.GameServer stand;

        Hello(server.GameServer stand) {
            this.stand = stand;
        }

        public boolean holds() {
            return stand.clients.size() > 0 && ((server.Client) stand.clients.lastElement()).received.size() > 0;
        }
    }

    /** Waits up to ms for cond to hold, running frames meanwhile. */
    public static boolean await(Condition cond, int ms) throws InterruptedException {
        for (int i = 0; i < ms / 10; i++) {
            if (holds(cond)) {
                return true;
            }
            frame();
            Thread.sleep(10);
        }
        return holds(cond);
    }

    /** Checked under the canvas lock, as the reader hands on messages: no half-made state. */
    private static boolean holds(Condition cond) {
        synchronized (GameState.canvas) {
            return cond.holds();
        }
    }

    public interface Condition {
        boolean holds();
    }
}
