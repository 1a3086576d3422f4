/*
 * Draws a message panel anchored above the bottom bar. It holds wrapped title text, an optional
 * spinner and an optional command bar whose label cycles through a list of TextButton entries.
 * open stores the text and entries and calls layout, which sizes and places the panel;
 * setShowSpinner then grows it for the spinner. paint draws from the fields those two set. update
 * advances the spinner, fires a timed key press, and handles left/right keys and taps that change
 * the entry or run centerCommand.action.
 */
package encode;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuPanel extends AbstractScreen {

    /**
     * Value put into leftTimer or rightTimer after each move; both count down by one on each
     * update.
     */
    private static final int REPEAT_DELAY = 5;
    public static SpriteSheet spinner;
    private String title = "";
    private int width, height;
    private int x, y;

    private boolean showSpinner = false;
    private int iconFrame = 0;

    private Vector items = new Vector();
    private int selected = 0;
    private int itemCount = 0;

    /**
     * Title wrapped by layout; paint and setShowSpinner read it, so layout must have run before
     * either.
     */
    private Vector lines;
    private int lineHeight;
    /**
     * Height of the command bar and spinner area at the bottom; paint subtracts it from height so
     * the text is centred in the space above it.
     */
    private int extraHeight;

    /**
     * In tenths of a second; -1 means no hold is running, and open resets it to that.
     */
    private long lastTick = -1L;
    private long holdDuration;
    private long openTime;
    /**
     * Widest entry label in pixels, used by paint to size the arrows around the selected label.
     */
    private int maxWidth = 0;
    private int leftTimer = 0;
    private int rightTimer = 0;

    public MenuPanel() {
        lineHeight = DisplayScale.lineHeight;
    }

    /**
     * If menuItems is non-null it must be non-empty and command must be non-null, because entry 0's
     * action is copied into command. A null list empties the current items instead. maxWidth is
     * worked out with width from the previous layout, since layout runs only at the end.
     */
    public final void open(String text, TextButton command, Vector menuItems) {
        showSpinner = false;
        title = text;
        centerCommand = command;
        selected = 0;

        if (menuItems != null) {
            items = menuItems;
            command.action = ((TextButton) menuItems.elementAt(selected)).action;
            maxWidth = 0;
            for (int i = 0; i < menuItems.size(); i++) {
                TextButton entry = (TextButton) menuItems.elementAt(i);
                if (GameState.font.stringWidth(entry.text) > maxWidth) {
                    maxWidth = GameState.font.stringWidth(entry.text) + (BaseScreen.compact ? width / 3 : 0);
                }
            }
        } else {
            items.removeAllElements();
        }
        itemCount = items.size();
        iconFrame = 0;
        lastTick = -1L;
        layout();
    }

    /**
     * Arms a timed press. lastTick is stored in tenths of a second, so with holdDuration 20 a
     * start at tick 1000 makes update set keys[5] from tick 1021 on, on every update until open
     * resets lastTick.
     */
    public final void startHold() {
        holdDuration = 20L;
        lastTick = System.currentTimeMillis() / 100L;
    }

    /**
     * Width depends on screen width: 240 gives 160, 176 gives 136 and 128 gives 118. Height is the
     * wrapped lines times lineHeight plus 20, plus the command bar if centerCommand is set, raised
     * to at least screenOffsetY*3 + (scale-1)*15; two 15 px lines and no command give 50. y puts
     * the panel bottom 10 px above the bottom bar.
     */
    public final void layout() {
        width = GameState.screenWidth - 80;
        if (GameState.screenWidth < 200) {
            width = GameState.screenWidth - 40;
            if (GameState.screenWidth <= 128) {
                width = GameState.screenWidth - 10;
            }
        }
        lines = GameState.textWrapper.wrap(title, width - 16);
        height = lines.size() * lineHeight + 20;
        extraHeight = 0;
        if (centerCommand != null) {
            height += BaseScreen.screenOffsetY + 15 * DisplayScale.scale;
            extraHeight += BaseScreen.screenOffsetY + 15 * DisplayScale.scale;
        }
        if (height < BaseScreen.screenOffsetY * 3 + (DisplayScale.scale - 1) * 15) {
            height = BaseScreen.screenOffsetY * 3 + (DisplayScale.scale - 1) * 15;
        }
        x = GameState.centerX - width / 2;
        y = GameState.screenHeight - GameState.bottomBarHeight - height - 10;
    }

    /**
     * height is rebuilt from the text lines alone, and the spinner's 25*scale+4 is added to both
     * height and extraHeight; openTime starts the spinner timeout that update checks.
     */
    public final void setShowSpinner(boolean flag) {
        showSpinner = flag;
        height = lines.size() * lineHeight + 20;
        if (showSpinner) {
            height += 25 * DisplayScale.scale + 4;
            extraHeight += 25 * DisplayScale.scale + 4;
        }
        int minHeight = BaseScreen.screenOffsetY * 3 + (DisplayScale.scale - 1) * 15;
        if (height < minHeight) {
            height = minHeight;
        }
        y = GameState.screenHeight - GameState.bottomBarHeight - height - 10;
        openTime = GameState.now();
    }

    public final void paint(Graphics g) {
        GameState.drawScene(g);
        PanelRenderer.drawPanel(g, x, y, width, height, ProgressBar.colors[0], ProgressBar.colors[1], 0);
        if (centerCommand != null) {
            // The command bar strip sits screenOffsetY + 15*scale - 4 above the panel bottom, and
            // the entry label and arrows below are placed from the same offset.
            ProgressBar.fillRectColor(x + 1, y + height - (BaseScreen.screenOffsetY + 15 * DisplayScale.scale - 4), width - 2, BaseScreen.screenOffsetY, 0xecfbe9, g);
        }
        if (showSpinner) {
            // The spinner is centred horizontally and placed halfway between the bottom of the
            // text block and the bottom of the panel.
            spinner.drawFrame(iconFrame, x + width / 2, y + 4 + (height - extraHeight) / 2 + lines.size() * DisplayScale.lineHeight / 2 + ((y + height) - (y + 4 + (height - extraHeight) / 2 + lines.size() * DisplayScale.lineHeight / 2)) / 2, 0, 3, g);
        }
        if (itemCount > 0) {
            TextButton entry = (TextButton) items.elementAt(selected);
            GameState.font.drawString(g, entry.text, GameState.centerX, y + height - (BaseScreen.screenOffsetY + 15 * DisplayScale.scale - 4) + BaseScreen.screenOffsetY / 2 - DisplayScale.fontHeight / 2, 2);
            if (itemCount > 1) {
                // Arrows start 11 px left of half the widest label and span maxWidth + 17, so they
                // clear any entry; zoom 1 and zoom 0 lift them by 7 and 3 px.
                PanelRenderer.drawArrows(g, GameState.centerX - maxWidth / 2 - 11, y + height - (BaseScreen.screenOffsetY + 15 * DisplayScale.scale - 4) + BaseScreen.screenOffsetY / 2 + 1 + (GameState.zoom == 1 ? -7 : 0) + (GameState.zoom == 0 ? -3 : 0), 17 + maxWidth);
            }
        } else if (centerCommand != null) {
            GameState.font.drawString(g, centerCommand.text, GameState.centerX, y + height - (BaseScreen.screenOffsetY + 15 * DisplayScale.scale - 4) + BaseScreen.screenOffsetY / 2 - DisplayScale.fontHeight / 2, 2);
        }
        for (int i = 0; i < lines.size(); i++) {
            // Lines are stacked so the block is centred in the upper area of the panel, which is
            // height minus extraHeight.
            GameState.textWrapper.drawText(g, (String) lines.elementAt(i), GameState.centerX, y + 4 + (height - extraHeight) / 2 - lines.size() * DisplayScale.lineHeight / 2 + i * DisplayScale.lineHeight, 2);
        }
    }

    /**
     * Wraps at both ends, so a step of -1 from 0 goes to the last entry. Keeps centerCommand.action on
     * the selected entry's action, which is what a tap runs. Does nothing on an empty list.
     */
    private void moveSelection(int step) {
        if (itemCount > 0) {
            selected += step;
            if (selected < 0) {
                selected = itemCount - 1;
            }
            if (selected >= itemCount) {
                selected = 0;
            }
            TextButton entry = (TextButton) items.elementAt(selected);
            centerCommand.action = entry.action;
        }
    }

    public final void update() {
        int labelWidth;
        TextButton entry;

        if (showSpinner) {
            iconFrame++;
            if (iconFrame >= 8) {
                iconFrame = 0;
            }
            // Once more than 30 units have passed since setShowSpinner, the wrapped lines are joined,
            // each followed by a space, and passed to showMessageWithAction.
            if (GameState.now() - openTime > 30L) {
                String fullText = "";
                for (int i = 0; i < lines.size(); i++) {
                    fullText = new StringBuffer(String.valueOf(fullText)).append((String) lines.elementAt(i)).append(" ").toString();
                }
                GameState.showMessageWithAction(fullText, new RefreshAction2());
            }
        }
        if (lastTick != -1L && System.currentTimeMillis() / 100L - lastTick > holdDuration) {
            GameState.keys[5] = true;
        }
        if (leftTimer > 0) {
            leftTimer--;
        }
        if (rightTimer > 0) {
            rightTimer--;
        }
        if (GameState.isKeyDown(4)) {
            moveSelection(-1);
            leftTimer = REPEAT_DELAY;
        } else if (GameState.isKeyDown(6)) {
            moveSelection(1);
            rightTimer = REPEAT_DELAY;
        }
        // The command's hit box is the label width plus 20, scaled and centred. A tap in it closes
        // the menu and then runs centerCommand.action, which moveSelection keeps on the selected
        // entry.
        if (GameState.pointerPressed) {
            labelWidth = 0;
            if (items != null && items.size() > 0) {
                entry = (TextButton) items.elementAt(selected);
                labelWidth = GameState.font.stringWidth(entry.text) + 20;
            } else if (centerCommand != null) {
                labelWidth = GameState.font.stringWidth(centerCommand.text) + 20;
            }
            int boxWidth = labelWidth * DisplayScale.scale;
            if (centerCommand != null && GameState.isTouched(GameState.centerX - boxWidth / 2, y + height - (BaseScreen.screenOffsetY + 18 * DisplayScale.scale - 4), boxWidth, BaseScreen.screenOffsetY)) {
                GameState.closeMenu();
                centerCommand.action.execute();
                GameState.pointerPressed = false;
            } else if (GameState.isTouched(x + 1, y + height - (BaseScreen.screenOffsetY + 18 * DisplayScale.scale - 4), width - 2, BaseScreen.screenOffsetY)) {
                int dx = GameState.centerX - GameState.pointerX;
                if (dx > boxWidth / 2) {
                    moveSelection(-1);
                    leftTimer = REPEAT_DELAY;
                } else if (dx < -boxWidth / 2) {
                    moveSelection(1);
                    rightTimer = REPEAT_DELAY;
                }
                // A tap within half the box width of centre moves nothing but is still consumed.
                GameState.pointerPressed = false;
            }
        }
        super.update();
    }
}
