/*
 * Menu screen that lays out four game labels as a scrolling grid of icons, picked by touch or by
 * keys 2, 4, 6 and 8. show loads the images, then derives cell size, column count, grid origin and
 * the scroll limit from the screen size. handleInput turns a press or key into selectedIndex and a
 * target scroll, and update eases the drawn scroll toward that target and bounces the banner.
 * paintOverlay draws the grid through the shared scrollOffset, drawMenuBar tiles the bottom bar,
 * and open starts a chosen card game by asking the server for its rooms.
 */
package encode;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import encode.main.Engine;

public final class GameMenu extends BaseScreen {
    private TextButton closeButton;
    private SpriteSheet normalIcon;
    private SpriteSheet selectedIcon;
    private static String[] labels = {"Tiến Lên", "Phỏm", "Caro", "Cờ Tướng"};
    int selectedIndex = 0;
    private int originX;
    private int originY;
    private int cellSize;
    private int columns;
    /**
     * Scroll state is static, so it carries over between GameMenu instances and repeated show
     * calls.
     */
    private static int targetScroll;
    private static int scrollOffset;
    private static int scrollStep;
    private static int scrollRemainder;
    private static int maxScroll;
    /**
     * Banner drop: bannerY starts 40 px above, velocity grows by accel in the current direction,
     * and update bounces it at 0.
     */
    private int bannerY = -40;
    private int direction = 1;
    private boolean pressActive = false;
    private int velocity = 0;
    private int accel = 2;
    private static Image menuBarTile;
    public static GameMenu instance;
    public static boolean menuOpen = false;
    public static int selectedMode = 0;

    public static GameMenu getInstance() {
        if (instance == null) {
            instance = new GameMenu();
        }
        return instance;
    }

    public final void show() {
        ScreenLoader.beginLoad(Strings.LOADING_MENU);
        menuBarTile = ScreenLoader.loadImage("tileMenuBar1");
        ScreenLoader.beginLoad(Strings.LOADING_GAME);
        // Sizes scale with DisplayScale.scale, so a scale of 2 loads 26 x 22 frames.
        SpriteSheet.load("up", 13 * DisplayScale.scale, 11 * DisplayScale.scale);
        try {
            this.normalIcon = new SpriteSheet(Image.createImage("/on/6.on"), 40, 40);
            this.selectedIcon = new SpriteSheet(Image.createImage("/on/5.on"), 48, 48);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ScreenLoader.endLoad();
        // The close button becomes the center command before relayout, so touch taps and the soft
        // key run the same action.
        screenMode = 2;
        Engine.inputField.active = false;
        centerCommand = this.closeButton;
        Engine.relayout();
        super.show();
        this.originY = 90;
        this.cellSize = 55;
        if (Engine.largeText) {
            this.cellSize = 70;
        }
        if (Engine.screenWidth < 200) {
            this.originY = (this.cellSize / 2) + 10;
        }
        // Example: width 176 and cell 55 give 3 columns; originX is (176 - 165) / 2 + 27 = 32, the
        // first cell's center.
        this.columns = Engine.screenWidth / this.cellSize;
        this.originX = ((Engine.screenWidth - (this.columns * this.cellSize)) / 2) + (this.cellSize / 2);
        // Rows are labels.length / columns + 1, each cell plus a fifth tall; with 4 labels in 3
        // columns that is 2 rows of 66, minus the visible height below originY.
        maxScroll = (((labels.length / this.columns) + 1) * (this.cellSize + (this.cellSize / 5)))
                - ((Engine.screenHeight - Engine.bottomBarHeight) - this.originY);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        updateLayout();
        // Only a state of 0 is advanced to 1; any other engine state is left alone.
        if (Engine.state == 0) {
            Engine.state = 1;
        }
    }

    /**
     * Bar height follows the display scale; the first three touch regions are moved to the bar's
     * top edge.
     */
    public static void updateLayout() {
        Engine.bottomBarHeight = 24 * DisplayScale.scale;
        Engine.screenHeight = Engine.canvas.getHeight();
        for (int i = 0; i < 3; i++) {
            Engine.touchRegions[i].y = Engine.screenHeight - Engine.bottomBarHeight;
        }
    }

    public GameMenu() {
        this.closeButton = new TextButton(Strings.CLOSE, new SleepingAction(this));
        leftCommand = new TextButton(Strings.BACK, new BackAction());
    }

    public final void update() {
        // ease the scroll offset towards the target, keeping the fractional remainder in 4 bits
        if (targetScroll != scrollOffset) {
            // Each tick closes about a quarter of the gap, carrying sixteenths in scrollRemainder:
            // target 66 from 0 moves 16 (remainder 8), then 13 to 29 (remainder 0).
            scrollStep = (targetScroll - scrollOffset) << 2;
            scrollRemainder += scrollStep;
            scrollOffset += scrollRemainder >> 4;
            scrollRemainder &= 0xf;
        }
        // Each bounce above 0 reverses direction and loses 2 * accel, so bounces shrink until
        // velocity turns negative and the banner stops moving.
        if (velocity >= 0) {
            bannerY += direction * velocity;
            velocity += direction * accel;
            if (velocity <= 0) {
                direction = -direction;
            }
            if (bannerY > 0) {
                direction = -direction;
                velocity -= 2 * accel;
            }
        }
    }

    public final void handleInput() {
        super.handleInput();
        int i = 0;
        // The hit area spans every grid row. Clearing pointerPressed keeps the press from reaching
        // anything else.
        if (Engine.pointerPressed && Engine.isPointerIn(this.originX - (this.cellSize / 2),
                this.originY - (this.cellSize / 2) - scrollOffset, this.columns * this.cellSize,
                (labels.length / this.columns + 1) * (this.cellSize + (this.cellSize / 5)))) {
            this.pressActive = true;
            Engine.pointerPressed = false;
            // Example: originX 32, cell 55, pointerX 100 gives (100 - 5) / 55 = column 1; rows use
            // the cell plus a fifth, with the scroll added back.
            int column = (Engine.pointerX - (this.originX - (this.cellSize / 2))) / this.cellSize;
            int row = (Engine.pointerY + scrollOffset - (this.originY - (this.cellSize / 2))) / (this.cellSize + (this.cellSize / 5));
            i = column + (row * this.columns);
            // Cells past the last label, such as the second row's right side with 4 labels, leave
            // the selection unchanged.
            if (i < labels.length) {
                this.selectedIndex = i;
            }
        }
        if (this.pressActive && Engine.pointerReleased) {
            Engine.pointerReleased = false;
            this.pressActive = false;

            // A release within 10 px of the press on both axes counts as a tap and runs the center
            // command's action.
            if (MathUtil.abs(Engine.pointerX - Engine.pressX) < 10 && MathUtil.abs(Engine.pointerY - Engine.pressY) < 10) {
                centerCommand.action.execute();
            }
        }
        boolean moved = false;
        // Key 2 moves a row back, 4 and 6 one item back and forward, 8 a row forward; a move out
        // of range keeps the index but still rescrolls.
        if (Engine.isKeyHeld(2)) {
            i = this.selectedIndex - this.columns;
            if (i >= 0) {
                this.selectedIndex = i;
            }
            moved = true;
        } else if (Engine.isKeyHeld(4)) {
            if (this.selectedIndex > 0) {
                this.selectedIndex--;
            }
            moved = true;
        } else if (Engine.isKeyHeld(6)) {
            if (this.selectedIndex <= labels.length - 2) {
                this.selectedIndex++;
            }
            moved = true;
        } else if (Engine.isKeyHeld(8)) {
            i = this.selectedIndex + this.columns;
            if (i < labels.length) {
                this.selectedIndex = i;
            }
            moved = true;
        }

        if (moved) {
            // Centers the selected row in the visible area, clamped to 0 through maxScroll.
            targetScroll = (this.selectedIndex / this.columns) * (this.cellSize + (this.cellSize / 5))
                    - (((Engine.screenHeight - Engine.bottomBarHeight) - this.originY) / 2);
            if (targetScroll < 0) {
                targetScroll = 0;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }
    }

    public static void setMode(int mode) {
        Engine.resetInput();
        NetworkService.getInstance().setMode(3);
        BattleScene.mode = (byte) mode;
    }

    /**
     * Opens card game index: card mode as setMode sets it, the card handler, the room list's title
     * for this game, and a request for the game's rooms; the room list shows when they arrive.
     */
    public static void open(int index) {
        setMode(index);
        PacketHandler2.init();
        ItemListScreen.setTitle(index, GameClient.getClient());
        OwnerNames.title = ItemListScreen.title;
        Engine.showWaiting();
        ServerMessenger.getInstance().requestRooms(index);
    }

    /**
     * The banner is drawn only on screens taller than 220 px.
     */
    public final void paintOverlay(Graphics g) {
        Backdrop.clip(g);
        if (Engine.screenHeight > 220) {
            Backdrop.drawBanner(g, Engine.bannerImage, bannerY + 33);
        }
        // Grid coordinates start at the first cell's center and shift up by the current scroll.
        g.translate(this.originX, this.originY);
        g.translate(0, -scrollOffset);
        GameFont font = Engine.font;
        if (Engine.useAltFont != 0) {
            font = Engine.fontAlt;
        }

        for (int i = 0; i < labels.length; i++) {
            if (i == this.selectedIndex) {
                this.selectedIcon.paintFrame(i, (i % this.columns) * this.cellSize,
                        (i / this.columns) * (this.cellSize + (this.cellSize / 5)), 0, 3, g);
                // The label sits below the icon by half the icon's frame height plus 5 px, so the
                // larger selected icon pushes it lower.
                font.drawText(g, labels[i], (i % this.columns) * this.cellSize,
                        ((i / this.columns) * (this.cellSize + (this.cellSize / 5))) + (this.selectedIcon.frameHeight / 2)
                                + 5,
                        2);

            } else {
                this.normalIcon.paintFrame(i, (i % this.columns) * this.cellSize,
                        (i / this.columns) * (this.cellSize + (this.cellSize / 5)), 0, 3, g);
                font.drawText(g, labels[i], (i % this.columns) * this.cellSize,
                        ((i / this.columns) * (this.cellSize + (this.cellSize / 5)))
                                + (this.normalIcon.frameHeight / 2) + 5,
                        2);
            }
        }
        Engine.drawHud(g);
    }

    public static void drawMenuBar(Graphics g) {
        // Undoes any translation paintOverlay left and restores the full clip before tiling.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Engine.screenWidth, Engine.screenHeight);
        // One extra tile covers the remainder: width 176 at scale 1 draws 15 tiles of 12 px, 180
        // px in all.
        for (int i = 0; i < (Engine.screenWidth / (12 * DisplayScale.scale)) + 1; i++) {
            g.drawImage(menuBarTile, i * (12 * DisplayScale.scale), Engine.screenHeight - Engine.bottomBarHeight, 0);
        }
    }

    public final void paint(Graphics g) {
        // Grid first, bottom bar over it, then the base screen's drawing on top.
        paintOverlay(g);
        drawMenuBar(g);
        super.paint(g);
    }
}
