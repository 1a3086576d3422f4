/*
 * Base for full-screen views: show() makes the screen GameState.currentScreen, and paint() draws
 * either the shared overlays or the inherited DisplayScale content, then one status item and the
 * badges. Its static images and layout values are shared by every subclass. createBackground fills
 * a back buffer, allocated on first use, with tiles and, for intro and loading screens, nested
 * outlines. drawBackground copies that buffer to the screen, and subclasses supply update().
 */
package encode;

import encode.main.GameMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseScreen extends DisplayScale {
    public static int margin = 20;
    public static Image titleImage;
    public static Image backBuffer;
    public static Image overlayImage;
    public static Image tileImage;
    public static Image frameImage;
    public static Image badgeImage;
    public static Image badgeImageAlt;
    /**
     * The base setFocusIndex only stores this; GridMenu2 overrides it and uses its own static
     * selection.
     */
    public int focusIndex = 0;
    public static int overlayVisible = 0;
    public static int topMargin = 20;
    public static int screenOffsetX;
    public static int screenOffsetY;
    public static int rowHeight;
    public static int itemHeight;
    public static int defaultRowHeight;
    public static int screenMode;
    public static boolean compact;
    
    static {
        final int[] array = {4802889, 3092271};
        final int[] array2 = {14400144, 12689526};
    }

    public void setFocusIndex(final int focusIndex, final boolean highlight) {
        this.focusIndex = focusIndex;
    }

    public void setActive(final boolean active) {
        // The flag goes to the inherited selectionHidden; GridMenu2 overrides this and sets its
        // own cursorHidden.
        super.selectionHidden = active;
    }

    public void show() {
        // prepareScreen runs while currentScreen still holds the outgoing screen.
        encode.main.GameState.prepareScreen();
        encode.main.GameState.currentScreen = this;
        encode.main.GameState.canvas.setFullScreenMode(true);
    }

    public void paint(final Graphics graphics) {
        // While a menu, dialog, popup or transition is active, only the shared overlays are
        // painted; the status item and badges below are drawn either way.
        if (encode.main.GameState.menu.visible || encode.main.GameState.dialog != null || encode.main.GameState.popup != null || ScreenTransition.running) {
            encode.main.GameState.paintOverlays(graphics);
        }
        else {
            super.paint(graphics);
        }
        // At most one status item is drawn: the version text when logged out, the player id on the
        // profile and session screens, otherwise the indicator if overlayVisible is positive and
        // the current screen is none of the four listed.
        if (!Account.getInstance().isLoggedIn()) {
            encode.main.GameState.smallFont.drawString(graphics, "1.9.1", encode.main.GameState.versionPosition.x, encode.main.GameState.versionPosition.y, encode.main.GameState.versionPosition.anchor);
        }
        else if (encode.main.GameState.currentScreen == ProfileScreen.instance || encode.main.GameState.currentScreen == SessionHolder.instance) {
            encode.main.GameState.smallFont.drawString(graphics, String.valueOf(Account.getInstance().playerId), encode.main.GameState.versionPosition.x, encode.main.GameState.versionPosition.y, encode.main.GameState.versionPosition.anchor);
        }
        else if (BaseScreen.overlayVisible > 0 && encode.main.GameState.currentScreen != GridMenu2.getInstance() && encode.main.GameState.currentScreen != ModalScreen.instance && encode.main.GameState.currentScreen != Backpack.instance && encode.main.GameState.currentScreen != OverlayScreen.instance) {
            PanelRenderer.drawIndicator(graphics);
        }
        if (BaseScreen.badgeImage != null && encode.main.GameState.hasBadge()) {
            // Anchor 3 is HCENTER | VCENTER, so the badge is centred on (43, 30).
            graphics.drawImage(BaseScreen.badgeImage, 43, 30, 3);
            if (GameMidlet.platformId == 9) {
                graphics.drawImage(BaseScreen.badgeImageAlt, 113, 30, 3);
            }
        }
    }

    public void paintOverlay(final Graphics graphics) {
    }

    public void keyPressed(final int code) {
    }

    public static void drawBackground(final Graphics graphics) {
        if (BaseScreen.backBuffer == null) {
            createBackground();
        }
        graphics.drawImage(BaseScreen.backBuffer, 0, 0, 0);
    }

    public static void createBackground() {
        final int fullHeight = encode.main.GameState.height + encode.main.GameState.bottomBarHeight;
        // The buffer is allocated once, with the sizes current at that moment; later calls redraw
        // into the same image.
        if (BaseScreen.backBuffer == null) {
            BaseScreen.backBuffer = Image.createImage(encode.main.GameState.width, fullHeight);
        }
        final Graphics graphics = BaseScreen.backBuffer.getGraphics();
        drawTiledBackground(graphics);
        if (encode.main.GameState.currentScreen instanceof IntroScreen || encode.main.GameState.currentScreen instanceof LoadingScreen) {
            int step;
            // step is a tenth of the larger side and also the number of outlines: a 240 by 320
            // buffer gives 32 squares with half-sides 0, 32, 64 up to 992.
            if (encode.main.GameState.width < fullHeight) {
                step = fullHeight / 10;
            }
            else {
                step = encode.main.GameState.width / 10;
            }
            for (int i = 0; i < step; ++i) {
                graphics.setColor(6629892);
                graphics.drawRect(encode.main.GameState.centerX - i * step - 1, fullHeight / 2 - i * step, i * step << 1, i * step << 1);
                // The second outline sits one pixel right of and below the first.
                graphics.setColor(13399567);
                graphics.drawRect(encode.main.GameState.centerX - i * step, fullHeight / 2 - i * step + 1, i * step << 1, i * step << 1);
            }
        }
    }

    public static void drawTiledBackground(final Graphics graphics) {
        if (BaseScreen.tileImage != null) {
            // Counts divide before scaling and add one tile: at scale 1, a width of 240 gives 240
            // / 64 + 1 = 4 columns, covering 256 pixels.
            for (int row = 0; row < encode.main.GameState.canvas.getHeight() / 24 * DisplayScale.scale + 1; ++row) {
                for (int col = 0; col < encode.main.GameState.width / 64 * DisplayScale.scale + 1; ++col) {
                    graphics.drawImage(BaseScreen.tileImage, (col << 6) * DisplayScale.scale, row * 24 * DisplayScale.scale, 0);
                }
            }
        }
    }

    public abstract void update();
}
