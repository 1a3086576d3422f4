/*
 * A single shared modal form that lays out a list of Callback items in a centered panel and moves
 * a highlight over them with keys 2 and 8. The selected item's command becomes the right soft key,
 * and the back command sits on the left. show must run before handleKeys, handleKey or paint,
 * because items stays null until then. reset discards the shared form, so the next getInstance
 * builds a fresh one with its default back command.
 */
package encode;

import javax.microedition.lcdui.Graphics;

public final class Cleanup extends AbstractScreen
{
    /**
     * Index into items of the highlighted entry; it stays valid only while it is below
     * items.length.
     */
    private int selectedIndex;
    /**
     * The width grows by 88 for each scale unit; for example, scale 1 gives 288.
     */
    private int width = 200 + 88 * (scale);
    private int height;
    private int x;
    private int y;
    private Callback[] items;
    private String title;
    private static Cleanup instance;
    private int titleWidth;

    public static Cleanup getInstance()
    {
        if (instance == null)
        {
            // The form is created lazily on first use and reused until reset is called.
            return instance = new Cleanup();
        }

        return instance;
    }

    /**
     * Drops the form, so the next getInstance starts a new one.
     */
    public static void reset()
    {
        instance = null;
    }

    public Cleanup()
    {
        // Field initializers run before this body, so width is already set and x centers the panel
        // horizontally.
        x = (GameState.screenWidth - width) / 2;
        leftCommand = new TextButton(Strings.backLabel, new ClearSessionAction(this));
    }

    /**
     * Lays out the modal window for the given items and title, and sets its center command.
     */
    public final void show(Callback[] items, String title, String[][] options, TextButton centerCommand)
    {
        super.centerCommand = centerCommand;
        this.title = title;
        this.items = items;

        // Each item takes two rows of items[0].height, plus margins and 12 per scale unit, so
        // items must not be empty; three items of height 10 add 60 to the height.
        height = BaseScreen.topMargin + padding + lineSpacing +
            (items[0].height << 1) * items.length + (scale * 12);
        // Centers the panel vertically in the space above the bottom bar.
        y = (GameState.screenHeight - GameState.bottomBarHeight - height) / 2;

        for (int i = 0; i < items.length; i++)
        {
            // The width of options[0][0] is the only label width used to narrow every item.
            items[i].width = width - 30 * (scale + 1) - GameState.font.stringWidth(options[0][0]);
            // Right-aligns each item inside the panel with a margin of 10 × (scale + 1).
            items[i].x = x + width - items[i].width - 10 * (scale + 1);
            // Items sit two item-heights apart, so item i starts (height × i) × 2 below the first
            // slot.
            items[i].y = y + ProgressBar.headerHeight + padding + lineSpacing + (items[0].height * i << 1);
        }

        titleWidth = GameState.font.stringWidth(title) + (20 * DisplayScale.scale);

        // The title box is kept to a minimum of 50 + 20 × scale; at scale 1 that is 70.
        if (titleWidth < 50 + (20 * DisplayScale.scale))
        {
            titleWidth = 50 + (20 * DisplayScale.scale);
        }

        // selectedIndex carries over from earlier calls while it is still below items.length.
        if (selectedIndex >= items.length)
        {
            selectedIndex = 0;
        }
        // Refreshes the active flags and the right command for the current index.
        selectItem();
    }

    public final void handleKeys()
    {
        // Items update before the keys are read, so they see this frame's state first.
        for (int i = 0; i < items.length; i++)
        {
            items[i].update();
        }

        boolean sel = false;

        // Keys 2 and 8 move the selection up and down, wrapping around
        if (GameState.isKeyPressed(2))
        {
            if (--selectedIndex < 0)
            {
                selectedIndex = items.length - 1;
            }

            sel = true;
        }
        else if (GameState.isKeyPressed(8))
        {
            if (++selectedIndex > items.length - 1)
            {
                selectedIndex = 0;
            }

            sel = true;
        }

        if (sel)
        {
            selectItem();
        }

        // Soft keys are handled after the selection moves, so the right key already runs the newly
        // selected item's command.
        super.handleKeys();
    }

    /**
     * Clears every item's active flag, then sets it on the selected item only, and binds that
     * item's command to the right soft key.
     */
    private void selectItem()
    {
        for (int i = 0; i < items.length; i++)
        {
            items[i].setActive(false);
        }

        items[selectedIndex].setActive(true);
        rightCommand = items[selectedIndex].command;
    }

    public final void handleKey(int key)
    {
        // Only visible items receive the key.
        for (int i = 0; i < items.length; i++)
        {
            if (items[i].isVisible())
            {
                items[i].handleKey(key);
            }
        }

        super.handleKey(key);
    }

    public final void paint(Graphics g)
    {
        // Draws the game underneath first, so the panel appears on top of it.
        GameState.paint(g);

        GameState.panelRenderer.draw(
            g,
            x,
            y,
            height,
            width,
            0,
            0,
            ProgressBar.getInstance().itemWidth,
            titleWidth,
            ProgressBar.headerHeight,
            1,
            1,
            ProgressBar.getInstance().times,
            ProgressBar.getInstance().values,
            title);

        for (int i = 0; i < items.length; i++)
        {
            // Clips each item's drawing to the panel, inset by 4 × scale on each side.
            g.setClip(x + (4 * scale), y, width - (4 * scale + 4 * scale), height);
            // Left-align the option labels inside the panel
            int drawX;

            // A label position right of the inner edge is pulled back to that edge; a position
            // further left is kept and trimmed by the clip.
            if ((drawX = items[i].x - GameState.font.stringWidth(Strings.optionNames[i][0]) - 5) > x + (4 * scale) + 5)
            {
                drawX = x + (4 * scale) + 5;
            }

            // Each item has two label lines from Strings.optionNames, lineSpacing apart, and the
            // pair is centered on the item's middle.
            for (int j = 0; j < 2; j++)
            {
                int yOffset = items[i].y + lineSpacing * j + items[i].height / 2 - lineSpacing;

                GameState.font.drawText(g, Strings.optionNames[i][j], drawX,
                                yOffset,
                                0);
            }

            items[i].paint(g);
        }

        // Soft keys are drawn last, so they stay above the panel.
        super.paint(g);
    }
}
