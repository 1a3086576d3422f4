/*
 * Base for screens, holding shared static layout metrics and sound state together with each
 * screen's left, center and right soft-key buttons. handleInput goes through handleKeys, which
 * turns bottom-bar taps into one of the three commands according to the tab that is hit. Taps in
 * two top-left areas toggle audio, a tap beside the menu button opens the battle menu, and keys 5,
 * 12 and 13 run the center, left and right commands. paint draws the game and then the soft-key
 * bar.
 */
package encode;

import javax.microedition.lcdui.Graphics;

public class DisplayScale
{
    public static byte mode;
    /**
     * Records that muting cleared Callback.restoreSound, so that unmuting can set it again.
     */
    public static boolean wasMuted = false;
    public TextButton centerCommand;
    public TextButton rightCommand;
    public static byte pressState;
    public static byte tickCount;
    public TextButton leftCommand;
    /**
     * Shared scale factor that other screens multiply into their sizes, 1 by default.
     */
    public static int scale = 1;
    public boolean active;
    public static int padding;
    public static int offset;
    public static byte lineSpacing;
    public static int fontHeight;
    public static int lineHeight;
    public static int height;
    public static int textHeight;
    public static int border;
    public boolean selectionHidden;

    public void update()
    {
    }

    public void handleKey(int code)
    {
    }

    public void handleInput()
    {
        handleKeys();
    }

    public void paint(Graphics g)
    {
        GameState.paint(g);
        // Draws the three soft keys in the bar over the game image.
        PanelRenderer.draw(g, leftCommand, centerCommand, rightCommand);
    }

    /**
     * Does nothing for a null button or action; otherwise it clears both pointer flags and closes
     * open windows before it runs the action, so the press is consumed.
     */
    private static void runCommand(TextButton tb)
    {
        if (tb != null && tb.action != null)
        {
            GameState.pointerPressed = false;
            GameState.pointerReleased = false;
            GameState.closeAll();

            tb.action.execute();
        }
    }

    public void handleKeys()
    {
        if (GameState.pointerPressed)
        {
            // The hit area is the full-width bottom bar, starting at the y of the first touch
            // region.
            if (GameState.isHovered(
                    0,
                    GameState.touchRegions[0].y,
                    GameState.screenWidth - 1,
                    GameState.bottomBarHeight))
            {
                // Tab 0 runs the left command, tab 1 the center command and tab 2 the right
                // command.
                switch (PanelRenderer.currentTab())
                {
                    case 0:
                        runCommand(leftCommand);
                        break;

                    case 1:
                        runCommand(centerCommand);

                        // With no center command, a center tap falls back to the left command, but
                        // only while this screen is the focused menu.
                        if (centerCommand == null && leftCommand != null && GameState.focusedMenu == this)
                        {
                            leftCommand.action.execute();
                            GameState.pointerPressed = false;
                        }
                        break;

                    case 2:
                        runCommand(rightCommand);
                        break;
                }
            }

            if (GameState.isPointerDown())
            {
                // The first 80 × 50 area at the top left toggles AudioService.muted and uses
                // wasMuted to carry restoreSound across the mute.
                if (GameState.isTapped(0, 0, 80, 50))
                {
                    if (!AudioService.muted)
                    {
                        if (Callback.restoreSound)
                        {
                            wasMuted = true;
                            Callback.restoreSound = false;
                        }
                    }
                    else if (wasMuted)
                    {
                        Callback.restoreSound = true;
                    }

                    GameState.pointerPressed = false;
                    AudioService.muted = !AudioService.muted;
                    GameState.canvas.sizeChanged(0, 0);
                    GameState.pointerReleased = false;
                }

                // The next 80 × 50 area also toggles muted but saves the state as 1 or 0 in
                // settings[4]; muting during a battle also records the battle in Progress and sets
                // it active.
                if (GameState.isTapped(80, 0, 80, 50))
                {
                    if (!AudioService.muted)
                    {
                        AudioService.muted = true;
                        AudioService.getInstance().settings[4] = 1;

                        GameState.canvas.refresh();
                        GameState.hud.dirty = true;

                        if (GameState.currentScreen == BattleScene.getInstance())
                        {
                            Progress.getInstance().battle = BattleScene.getInstance();
                            Progress.active = true;
                        }
                    }
                    else
                    {
                        AudioService.muted = false;
                        AudioService.getInstance().settings[4] = 0;

                        GameState.canvas.refresh();

                        if (GameState.currentScreen == BattleScene.getInstance())
                        {
                            Progress.active = false;
                        }
                    }

                    GameState.pointerPressed = false;
                    GameState.pointerReleased = false;
                }
            }

            // The menu-button tap only counts while an overlay is visible and the current screen
            // is none of the four listed screens; the area is 50 × 35, just left of the button.
            if (BaseScreen.overlayVisible > 0 && GameState.currentScreen != RechargeScreen.instance && GameState.currentScreen != GridMenu2.getInstance() && GameState.currentScreen != Scene.instance && GameState.currentScreen != Backpack.instance)
            {
                if (GameState.isTapped(GameState.menuButtonPos.x - 50, GameState.menuButtonPos.y + 2, 50, 35))
                {
                    BattleScene.getInstance().menu.action.execute();
                    GameState.pointerPressed = false;
                    GameState.pointerReleased = false;
                }
            }
        }

        // Key 5 runs the center command after closing open windows and falls back to the left
        // command under the same rule as a center tap.
        if (GameState.isKeyPressed(5))
        {
            if (centerCommand != null && centerCommand.action != null)
            {
                GameState.closeAll();
                centerCommand.action.execute();
            }

            if (centerCommand == null && leftCommand != null && GameState.focusedMenu == this)
            {
                leftCommand.action.execute();
            }
        }
        else if (GameState.isKeyPressed(12))
        {
            if (leftCommand != null && leftCommand.action != null)
            {
                leftCommand.action.execute();
            }
        }
        else if (GameState.repeatKeys)
        {
            // In repeat mode, a pending release of key 13 also fires the right command; the flag
            // is cleared so that each release fires only once.
            if (GameState.isKeyPressed(13) || GameState.released[13])
            {
                GameState.released[13] = false;

                if (rightCommand != null && rightCommand.action != null)
                {
                    rightCommand.action.execute();
                }
            }
        }
        else if (GameState.isKeyPressed(13))
        {
            if (rightCommand != null && rightCommand.action != null)
            {
                rightCommand.action.execute();
            }
        }
    }
}
