package encode.main;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import encode.Action;
import encode.Backdrop;
import encode.Backpack;
import encode.BaseScreen;
import encode.Callback;
import encode.DisplayScale;
import encode.Painter;
import encode.GameFont;
import encode.ItemScroller;
import encode.MenuPanel;
import encode.NoOpAction;
import encode.PanelRenderer;
import encode.QuantityPopup;
import encode.Point;
import encode.ScreenLoader;
import encode.ScrollMenu;
import encode.SpriteSheet;
import encode.Strings;
import encode.TextButton;

/**
 * The static hub of the client: screen geometry, fonts and painters, key and pointer state, the
 * current screen, the modal layers (menu, popup, dialog) and the message, confirm and wait
 * helpers. Engine and GameScreen are other names for it.
 */
public class GameState {

    // Geometry, set by setSize from the canvas.
    public static int screenWidth;
    public static int screenHeight;
    public static int width;
    public static int height;
    public static int centerX;
    public static int centerY;
    public static int screenCenterX;
    public static int bottomBarHeight;
    public static int titleHeight;
    public static int roomListHeight;
    public static int viewWidth;
    public static int viewHeight;
    public static int viewOffsetX;
    public static int viewOffsetY;
    public static int floorY;
    public static int sizeClass;
    public static int mode;
    public static int screenType;
    public static int displayMode;
    public static int zoom;
    public static int useAltFont;
    public static boolean largeIcons;
    public static boolean largeText;
    public static int state;
    /** The three soft-key regions of the bottom bar; y is the top of the bar. */
    public static Point[] touchRegions = {new Point(), new Point(), new Point()};
    public static Point[] panels = {new Point()};
    public static Point menuButtonPos = new Point();
    public static Point versionPosition = new Point();

    // Fonts and painters.
    public static GameFont font;
    public static GameFont textFont;
    public static GameFont menuFont;
    public static GameFont defaultFont;
    public static GameFont textRenderer;
    public static GameFont textWrapper;
    public static GameFont infoFont;
    public static GameFont boldFont;
    public static GameFont titleFont;
    public static GameFont smallFont;
    public static GameFont infoText;
    public static GameFont numberFont;
    public static GameFont labelFont;
    public static GameFont nameFont;
    public static GameFont fontAlt;
    public static Painter framePainter = new Painter();
    public static PanelRenderer panelRenderer = new PanelRenderer();
    public static Image bannerImage;
    public static Image atlas;

    // Screens and modal layers.
    public static MainCanvas canvas;
    public static BaseScreen currentScreen;
    public static DisplayScale focusedMenu;
    /** The open message box or form, or null. */
    public static DisplayScale popup;
    /** The open dialog, or null; dialogs is the one dialog object. */
    public static Dialog dialog;
    public static Dialog dialogs = new Dialog();
    public static ScrollMenu menu;
    public static QuantityPopup quantityPopup = new QuantityPopup();
    /** The player's bag (the shop's stock of the player). */
    public static Backpack backpack = Backpack.getInstance();
    public static ItemScroller itemScroller = new ItemScroller();
    public static Callback inputField = new Callback();
    public static Hud hud = new Hud();
    /** The map's placed units and placement mode. */
    public static encode.Arena arena = new encode.Arena();

    // The card screens: the room list's background, the table's tiles and its star effect.
    public static Backdrop background = new Backdrop();
    public static Image mapTiles;
    public static int effectX;
    public static int effectY;
    /** Frames the star effect still shows. */
    public static int effectFrames;

    // Keys: index 2 up, 4 left, 6 right, 8 down, 5 fire, 0-9 digits, 10 star, 11 pound, 12 left
    // soft key, 13 right soft key.
    public static boolean[] keys = new boolean[16];
    public static boolean[] pressed = new boolean[16];
    public static boolean[] released = new boolean[16];
    public static boolean repeatKeys;

    // Pointer.
    public static int pointerX;
    public static int pointerY;
    public static int pressX;
    public static int pressY;
    public static boolean pointerPressed;
    public static boolean pointerReleased;
    public static boolean pointerDragged;
    public static boolean touchActive;
    public static boolean touching;

    public static int frameCount;

    private static GameState instance;

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    /**
     * Called once by the canvas: geometry, fonts, the shared menu and message box.
     */
    public static void init(MainCanvas c) {
        canvas = c;
        touching = c.hasPointerEvents();
        GameFont plain = new GameFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0);
        GameFont bold = new GameFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), 0);
        font = menuFont = defaultFont = textRenderer = textWrapper = infoFont = plain;
        infoText = numberFont = nameFont = fontAlt = smallFont = plain;
        boldFont = titleFont = bold;
        // The card table's HUD (BattleScene2.paintHud) is drawn over the room's dark floor.
        textFont = new GameFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xffffff);
        // The soft keys and the table's stake show on the dark floor before a match and the light one in it.
        labelFont = new GameFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xdaa417);
        DisplayScale.fontHeight = DisplayScale.height = DisplayScale.textHeight = plain.height();
        DisplayScale.lineHeight = plain.height() + 2;
        DisplayScale.lineSpacing = (byte) DisplayScale.lineHeight;
        DisplayScale.border = 4;
        DisplayScale.padding = 4;
        BaseScreen.rowHeight = BaseScreen.itemHeight = BaseScreen.defaultRowHeight = plain.height() + 8;
        BaseScreen.screenOffsetY = plain.height() + 4;
        PanelRenderer.init();
        setSize(c.getWidth(), c.getHeight());
        menu = new ScrollMenu();
        bannerImage = ScreenLoader.loadImage("banner");
        MenuPanel.spinner = SpriteSheet.load("spinner", 16, 16);
    }

    public static void setSize(int w, int h) {
        screenWidth = width = viewWidth = w;
        screenHeight = h;
        bottomBarHeight = 24 * DisplayScale.scale;
        height = viewHeight = h - bottomBarHeight;
        centerX = screenCenterX = viewOffsetX = w / 2;
        centerY = floorY = viewOffsetY = height / 2;
        titleHeight = 30;
        // The room list's panel is roomListHeight - titleHeight (less its title strip) high.
        roomListHeight = height;
        sizeClass = w < 200 ? 0 : (w < 320 ? 1 : 2);
        mode = w < 200 ? 1 : 2;
        screenType = sizeClass;
        largeIcons = largeText = w >= 320;
        BaseScreen.compact = w < 200;
        for (int i = 0; i < 3; i++) {
            touchRegions[i].x = i * w / 3;
            touchRegions[i].y = h - bottomBarHeight;
        }
        panels[0].height = height;
        menuButtonPos.x = w - 40;
        menuButtonPos.y = 0;
        versionPosition.x = w - 2;
        versionPosition.y = 2;
        versionPosition.anchor = 1;
        BaseScreen.backBuffer = null;
    }

    public static void relayout() {
        setSize(canvas.getWidth(), canvas.getHeight());
    }

    // ---- keys ----

    /** Tests and clears the latched press of key k. */
    public static boolean isKeyPressed(int k) {
        if (keys[k]) {
            keys[k] = false;
            return true;
        }
        return false;
    }

    public static boolean isKeyHeld(int k) {
        return isKeyPressed(k);
    }

    public static boolean isKeyDown(int k) {
        return isKeyPressed(k);
    }

    public static void resetInput() {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = pressed[i] = released[i] = false;
        }
        pointerPressed = pointerReleased = pointerDragged = touchActive = false;
    }

    // ---- pointer ----

    public static boolean isPointerIn(int x, int y, int w, int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    public static boolean isPointerInside(int x, int y, int w, int h) {
        return isPointerIn(x, y, w, h);
    }

    public static boolean isPressInside(int x, int y, int w, int h) {
        return isPointerIn(x, y, w, h);
    }

    public static boolean isTouched(int x, int y, int w, int h) {
        return isPointerIn(x, y, w, h);
    }

    public static boolean isHovered(int x, int y, int w, int h) {
        return isPointerIn(x, y, w, h);
    }

    public static boolean isTapped(int x, int y, int w, int h) {
        return isPointerIn(x, y, w, h);
    }

    public static boolean hit(int x, int y, int w, int h) {
        return isPointerIn(x, y, w, h);
    }

    public static boolean isPointerDown() {
        return touchActive;
    }

    public static int dragDeltaX() {
        return pressX - pointerX;
    }

    public static int dragDeltaY() {
        return pressY - pointerY;
    }

    // ---- time ----

    public static int getTick() {
        return frameCount;
    }

    /** Seconds. */
    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    public static long nowTicks() {
        return now();
    }

    // ---- painting ----

    public static void resetClip(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    public static void beginFrame(Graphics g) {
        resetClip(g);
    }

    /** Static chrome shared by every layer: it paints no screen and no layer. */
    public static void paint(Graphics g) {
        resetClip(g);
    }

    public static void drawScene(Graphics g) {
        paint(g);
    }

    public static void drawHud(Graphics g) {
        resetClip(g);
        hud.dirty = false;
        font.drawString(g, Hud.text, centerX, 2, 2);
        paintFloating(g);
    }

    public static void paintHud(Graphics g) {
        drawHud(g);
    }

    /** The modal layers over the current screen. */
    public static void paintOverlays(Graphics g) {
        if (menu != null && menu.visible) {
            resetClip(g);
            menu.paintMenu(g);
        }
        if (popup != null) {
            resetClip(g);
            popup.paint(g);
        }
        if (dialog != null) {
            resetClip(g);
            dialog.paint(g);
        }
        resetClip(g);
    }

    /** Shows the card table's star effect at (x, y) for duration frames. */
    public static void playEffect(int duration, int x, int y) {
        effectFrames = duration;
        effectX = x;
        effectY = y;
    }

    public static boolean hasBadge() {
        return false;
    }

    // ---- floating rewards over the world ----

    /** Each entry: {String or Image, int[] {x, y, anchor, first frame}}. */
    private static Vector floating = new Vector();

    /** image rises from the world point (x, y) once delay frames have passed. */
    public static void showFloatingIcon(int kind, int x, int y, Image image, int delay) {
        floating.addElement(new Object[] {image, new int[] {x, y, 0, frameCount + delay}});
    }

    public static void drawImage(int kind, int x, int y, Image image, int delay) {
        showFloatingIcon(kind, x, y, image, delay);
    }

    /** text rises from the world point (x, y) once delay frames have passed. */
    public static void showFloatingText(String text, int x, int y, int anchor, int delay) {
        floating.addElement(new Object[] {text, new int[] {x, y, anchor, frameCount + delay}});
    }

    /** Draws each entry for 20 frames, one pixel higher each frame, then drops it. */
    static void paintFloating(Graphics g) {
        encode.ViewportCamera camera = encode.ViewportCamera.getInstance();
        for (int i = floating.size() - 1; i >= 0; i--) {
            Object[] entry = (Object[]) floating.elementAt(i);
            int[] at = (int[]) entry[1];
            int age = frameCount - at[3];
            if (age >= 20) {
                floating.removeElementAt(i);
            } else if (age >= 0) {
                int x = at[0] * DisplayScale.scale - camera.offsetX;
                int y = at[1] * DisplayScale.scale - camera.offsetY - age;
                if (entry[0] instanceof Image) {
                    g.drawImage((Image) entry[0], x, y, Graphics.HCENTER | Graphics.BOTTOM);
                } else {
                    font.drawString(g, (String) entry[0], x, y, at[2]);
                }
            }
        }
    }

    // ---- modal layers ----

    /** Runs before a screen becomes current: every layer is closed. */
    public static void prepareScreen() {
        closeAll();
        itemScroller.active = false;
    }

    /** Hides the menu, the popup and the dialog; the current screen stays. */
    public static void closeAll() {
        if (menu != null) {
            menu.visible = false;
        }
        popup = null;
        dialog = null;
    }

    public static void clearScreen() {
        closeAll();
    }

    public static void prepare() {
        closeAll();
    }

    public static void closeScreen() {
        closeAll();
    }

    public static void hideMenu() {
        closeAll();
    }

    public static void closeMenu() {
        closeAll();
    }

    public static void resetMenu() {
        closeAll();
    }

    public static void refresh() {
        closeAll();
    }

    public static void refreshScreen() {
        closeAll();
    }

    public static void clearState() {
        closeAll();
    }

    public static void resetState() {
        closeAll();
    }

    public static void reset() {
        closeAll();
    }

    // ---- prices ----

    /** A price in the two currencies, e.g. "120 xu 2 lượng"; nonzeroOnly leaves a zero amount out. */
    public static String formatPrice(int gold, int alt, boolean nonzeroOnly) {
        String s = gold != 0 || !nonzeroOnly || alt == 0 ? gold + Strings.GOLD : "";
        if (alt != 0 || !nonzeroOnly) {
            s += (s.length() > 0 ? " " : "") + alt + Strings.amountSuffix;
        }
        return s.trim();
    }

    /** The price line of an item's tooltip. */
    public static String describe(int gold, int alt, boolean nonzeroOnly) {
        return Strings.valuePrefix + formatPrice(gold, alt, nonzeroOnly);
    }

    // ---- messages ----

    /** Shows a message; its one entry closes it. Safe from any thread. */
    public static void showMessage(String text) {
        showMessage(text, new NoOpAction());
    }

    /** Shows a message whose entry closes it and runs action. */
    public static void showMessage(String text, Action action) {
        MenuPanel p = new MenuPanel();
        p.open(text, new TextButton(Strings.ok, action), null);
        popup = p;
    }

    public static void showMessageThen(String text, Action action) {
        showMessage(text, action);
    }

    public static void showMessageWithAction(String text, Action action) {
        showMessage(text, action);
    }

    public static void showAlert(String text, Action action) {
        showMessage(text, action);
    }

    public static void showToast(String text) {
        showMessage(text);
    }

    public static void showText(String text) {
        showMessage(text);
    }

    public static void showNotice(String text) {
        showMessage(text);
    }

    /** A message with a choice: the first entry runs action, the second closes. */
    public static void showConfirm(String text, Action action) {
        Vector v = new Vector();
        v.addElement(new TextButton(Strings.ok, action));
        v.addElement(new TextButton(Strings.back, new NoOpAction()));
        showList(text, v);
    }

    public static void confirm(String text, Action action) {
        showConfirm(text, action);
    }

    public static void notify(String text, Action action) {
        showConfirm(text, action);
    }

    public static void showDialog(String text, Action action) {
        showConfirm(text, action);
    }

    /** A message whose strip cycles through the given TextButtons. */
    public static void showList(String title, Vector entries) {
        MenuPanel p = new MenuPanel();
        p.open(title, new TextButton("", null), entries);
        popup = p;
    }

    public static void showWaiting() {
        showWaiting(Strings.loadingText);
    }

    /** A message with a spinner and no entry, until hideLoading or its timeout. */
    public static void showWaiting(String text) {
        MenuPanel p = new MenuPanel();
        p.open(text, null, null);
        p.setShowSpinner(true);
        popup = p;
    }

    public static void hideLoading() {
        if (popup instanceof MenuPanel && popup.centerCommand == null) {
            popup = null;
        }
    }

    public static void beginRequest() {
        showWaiting();
    }

    public static void endRequest() {
        hideLoading();
    }

    /** Asks for a line of text; action reads it from inputField. */
    public static void showInput(String title, Action action) {
        dialogs.prompt(title, action, 1);
    }

    // ---- the older version's names (src/main/java/unnamed) ----

    /** Its own screen state, which the program does not use. */
    public static Vector history = new Vector();
    public static Vector notifications = new Vector();
    public static int viewMode;
    public static boolean showSoftkeys = true;

    public static void showProgress(String text) {
        showWaiting(text);
    }

    public static void showStatus(String text) {
        showWaiting(text);
    }

    public static void startWait() {
        showWaiting();
    }

    public static void endWait() {
        hideLoading();
    }

    public static void alert(String text) {
        showMessage(text);
    }

    public static void alertThen(String text, Action action) {
        showMessage(text, action);
    }

    public static void showMenu(String title, Vector entries) {
        showList(title, entries);
    }

    public static void resetUi() {
        closeAll();
    }

    public static void addFloatingText(String text, int x, int y, int anchor, int delay) {
        showFloatingText(text, x, y, anchor, delay);
    }

    /** Groups the digits by three with dots: 10000 gives "10.000". */
    public static String formatNumber(int n) {
        String digits = String.valueOf(Math.abs(n));
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                sb.append('.');
            }
            sb.append(digits.charAt(i));
        }
        return (n < 0 ? "-" : "") + sb.toString();
    }

    /** A price to pay in gold or in the second currency; each entry runs its purchase. */
    public static void showPriceDialog(int gold, int alt, Action buyGold, Action buyAlt, Action back) {
        Vector v = new Vector();
        v.addElement(new TextButton(formatPrice(gold, 0, true), buyGold));
        v.addElement(new TextButton(formatPrice(0, alt, true), buyAlt));
        v.addElement(new TextButton(Strings.back, back != null ? back : new NoOpAction()));
        showList(Strings.buyConfirmPrompt, v);
    }
}
