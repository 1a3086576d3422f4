package encode.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import encode.BaseScreen;
import encode.Callback;
import encode.DisplayScale;
import encode.Device;

/**
 * The one canvas. Its key, pointer and size events only write the hub's input state; its thread
 * runs the frame loop: input to the top layer, update, then paint.
 */
public final class MainCanvas extends Canvas implements Runnable {
    private boolean running;
    private Thread thread;

    public MainCanvas() {
        setFullScreenMode(true);
        GameState.init(this);
    }

    public void start() {
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    public void stop() {
        running = false;
    }

    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            frame();
            if (!running) {
                // stopped by this frame (Device.shutdown): no repaint for an ended MIDlet
                return;
            }
            repaint();
            serviceRepaints();
            long rest = Device.frameDelay - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(rest > 0 ? rest : 1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** One frame: the dialog, popup or menu takes input before the current screen. */
    public synchronized void frame() {
        GameState.frameCount++;
        BaseScreen screen = GameState.currentScreen;
        DisplayScale layer = topLayer();
        if (layer != null) {
            GameState.focusedMenu = layer;
            layer.update();
            layer.handleKeys();
        } else if (GameState.menu.visible) {
            GameState.focusedMenu = GameState.menu;
            GameState.menu.update();
        } else {
            GameState.focusedMenu = screen;
            if (screen != null) {
                screen.handleInput();
                if (GameState.itemScroller.active) {
                    GameState.itemScroller.update();
                }
            }
        }
        if (screen != null) {
            screen.update();
        }
        if (GameState.itemScroller.active) {
            GameState.itemScroller.animate();
        }
        if (GameState.menu.visible) {
            GameState.menu.animate();
        }
        GameState.pointerPressed = false;
        GameState.pointerReleased = false;
        GameState.pointerDragged = false;
    }

    /** The open dialog, else the open popup, else null: the layer that takes the keys first. */
    private static DisplayScale topLayer() {
        return GameState.dialog != null ? GameState.dialog : GameState.popup;
    }

    protected synchronized void paint(Graphics g) {
        GameState.resetClip(g);
        g.setColor(0x494949);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (GameState.currentScreen != null) {
            GameState.currentScreen.paint(g);
        }
    }

    /** Forgets the keys and the pointer (the older version's name, unnamed.CityScreen). */
    public void reset() {
        GameState.resetInput();
    }

    public void refresh() {
        repaint();
    }

    public void sizeChanged(int w, int h) {
        GameState.setSize(getWidth(), getHeight());
    }

    /** Maps a key code to the hub's index: 2/4/6/8 arrows, 5 fire, 0-9, 12/13 soft keys. */
    public int keyIndex(int code) {
        if (code >= KEY_NUM0 && code <= KEY_NUM9) {
            return code - KEY_NUM0;
        }
        if (code == KEY_STAR) {
            return 10;
        }
        if (code == KEY_POUND) {
            return 11;
        }
        if (code == -6 || code == -21) {
            return 12;
        }
        if (code == -7 || code == -22) {
            return 13;
        }
        int action = 0;
        try {
            action = getGameAction(code);
        } catch (IllegalArgumentException e) {
            return -1;
        }
        switch (action) {
            case UP:
                return 2;
            case LEFT:
                return 4;
            case RIGHT:
                return 6;
            case DOWN:
                return 8;
            case FIRE:
                return 5;
        }
        return -1;
    }

    protected synchronized void keyPressed(int code) {
        int k = keyIndex(code);
        Callback.typed = false;
        DisplayScale layer = topLayer();
        if (layer != null) {
            layer.handleKey(code);
        } else if (GameState.currentScreen != null) {
            GameState.currentScreen.keyPressed(code);
        }
        // A key a text field took as text is not also pressed (5 is the fire key's slot).
        if (k >= 0 && !Callback.typed) {
            GameState.keys[k] = true;
            GameState.pressed[k] = true;
        }
    }

    protected synchronized void keyReleased(int code) {
        int k = keyIndex(code);
        if (k >= 0) {
            GameState.pressed[k] = false;
            GameState.released[k] = true;
        }
    }

    protected synchronized void pointerPressed(int x, int y) {
        GameState.pointerX = GameState.pressX = x;
        GameState.pointerY = GameState.pressY = y;
        GameState.pointerPressed = true;
        GameState.touchActive = true;
    }

    protected synchronized void pointerDragged(int x, int y) {
        GameState.pointerX = x;
        GameState.pointerY = y;
        GameState.pointerDragged = true;
    }

    protected synchronized void pointerReleased(int x, int y) {
        GameState.pointerX = x;
        GameState.pointerY = y;
        GameState.pointerReleased = true;
        GameState.touchActive = false;
    }
}
