/*
 * Singleton screen listing rooms grouped under category header rows. setItems builds the row list,
 * inserting a header before each run of rows with equal value; refresh then sizes the title panel
 * and configures the shared item scroller, but only while this screen is current. paintOverlay
 * draws just the rows that can be visible, clipped and shifted by the scroll offset. setFocusIndex
 * moves the selection past header rows, and activateSelected sends the selected row's kind as a
 * server command.
 */
package encode;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemListScreen extends BaseScreen {

    /**
     * Index into items of the highlighted row; show and setItems reset it to 1, the first row
     * after the leading header.
     */
    private int                            selectedIndex;

    /**
     * Set by setTitle from the compact or full title array; refresh shows it after the room
     * prefix.
     */
    public static String                   title;

    /**
     * Created lazily by getInstance; the constructor does not assign it.
     */
    public static ItemListScreen           instance;

    /**
     * Soft-key buttons built once in initButtons and attached again to the left, center and right
     * commands by show.
     */
    private TextButton                     firstButton,
            menuButton,
            helpButton;

    /**
     * Loaded once in the static initializer and drawn at the start of every room row.
     */
    private static Image                   roomImage;

    /**
     * Square status icons, indexed by a row's state 0 to 2.
     */
    public static IconSet                  statIcons;

    /**
     * Copied from BaseScreen.defaultRowHeight on each refresh and used for layout, scrolling and
     * visible-row math.
     */
    private int rowHeight;

    /**
     * Rows in display order: a header Position before each run of equal value, followed by the
     * room Positions of that run.
     */
    private Vector                         items;

    // Constructor
    public ItemListScreen() {
        refresh();
        initButtons();
    }

    static {
        // Loads the room pack, takes the room image and status icons from it, then releases the
        // pack; runs once, when the class is first used.
        Resources.load(Strings.roomPack);
        roomImage = Resources.loadImage("room");

        // Status icon size depends on the screen mode
        int s = 7;
        // Mode 2 gives 36-pixel icons, mode 1 gives 21, and any other mode keeps 7.
        if (encode.main.GameState.mode == 2) {
            s = 36;
        } else if (encode.main.GameState.mode == 1) {
            s = 21;
        }
        statIcons = IconSet.load("stat", s, s);
        Resources.release();
    }

    /**
     * Sends the selected row's kind as a command and hides the menu; rows with kind -1, drawn as
     * headers, send nothing.
     */
    protected void activateSelected() {
        byte command = ((Position) items.elementAt(selectedIndex)).kind;
        if (command != -1) {
        	ServerMessenger.getInstance().sendCommand(command);
            encode.main.GameState.hideMenu();
        }
    }

    /**
     * The game must index whichever title array matches the compact flag.
     */
    public static void setTitle(final int game, BattleScene2 table) {
        if (GameMenu.compact)
            title = Strings.compactTitles[game];
        else
            title = Strings.titles[game];

        // The table is stored for navigation whichever title array was used.
        Navigation.tableScreen = table;
    }

    /**
     * Resets the selection to row 1 and attaches the three soft keys again before laying out.
     */
    public void show() {
    	super.show();
        selectedIndex = 1;
        leftCommand = firstButton;
        centerCommand = menuButton;
        rightCommand = helpButton;
        refresh();
    }

    /**
     * Resets and refreshes all screens, then, only while this screen is current, lays out the
     * title panel and configures the item scroller for items.size() rows.
     */
    public void refresh() {
        Screens.reset();
        Screens.refreshAll();
        rowHeight = BaseScreen.defaultRowHeight;

        if (encode.main.GameState.currentScreen == this) {
            int deltaX = 0;
            // Full layout makes the panel 40 pixels narrower than the screen and raises its bottom
            // by 20 instead of 12.
            if (!GameMenu.compact) {
            	deltaX = -40;
            }
            int titleOffset;
            if (GameMenu.compact) {
            	titleOffset = -12;
            } else {
            	titleOffset = -20;
            }

            // Panel height is roomListHeight minus titleHeight plus the offset; its y is then
            // forced to 12.
            ProgressBar.getInstance().setup(Strings.roomPrefix + " "	+ title, encode.main.GameState.screenWidth + deltaX, encode.main.GameState.roomListHeight - encode.main.GameState.titleHeight + titleOffset, 1);
            ProgressBar.getInstance().y = 12;
        	// The scroller window starts below the panel header and padding, and its content
        	// height is one rowHeight per row, so 5 rows of 20 give 100.
        	encode.main.GameState.itemScroller.init(
        			ProgressBar.getInstance().x,
        			ProgressBar.getInstance().y + ProgressBar.headerHeight + DisplayScale.padding,
        			ProgressBar.getInstance().width,
        			rowHeight,
        			ProgressBar.getInstance().width,
        			items.size() * rowHeight,
        			ProgressBar.getInstance().width,
        			ProgressBar.getInstance().height - ProgressBar.headerHeight - 6 - 2*DisplayScale.padding,
        			items.size()
        			);
        	// Applies selectedIndex again to the newly initialized scroller.
        	encode.main.GameState.itemScroller.setSelected(selectedIndex);
        }
    }

    /**
     * Draws the list first, then the compact menu bar, then what the base class paints on top.
     */
    public void paint(Graphics graphics) {
    	paintOverlay(graphics);

    	if (GameMenu.compact) {
    		GameMenu.drawMenuBar(graphics);
    	}
    	super.paint(graphics);
    }

    /**
     * Draws the background or the compact title, then, only when no dialog is open, the panel and
     * the visible rows; the HUD is drawn before the panel, again before the rows, and after
     * everything.
     */
    public void paintOverlay(Graphics graphics) {
    	
        if (!GameMenu.compact) {
            // draw background
            encode.main.GameState.background.draw(graphics);
        }
        encode.main.GameState.drawHud(graphics);
        if (GameMenu.compact)
            PanelRenderer.drawTitle(graphics, Strings.compactHeader1, Strings.compactHeader2, Strings.compactHeader3);
        if (encode.main.GameState.dialog == null) {
            if (!GameMenu.compact) {
                ProgressBar.getInstance().paint(graphics);
            }
        	// g aliases graphics, so the translate and clip below stay on the caller's Graphics
        	// after this method returns.
        	Graphics g = graphics;
            encode.main.GameState.drawHud(g);
            // Moves the origin to the list's top-left: the panel's x and the scroller's originY.
            g.translate(ProgressBar.getInstance().x, encode.main.GameState.itemScroller.originY);
            // draw list of items
            if (GameMenu.compact) 
            	g.setClip(0, 1, ProgressBar.getInstance().width,
            			encode.main.GameState.screenHeight);
			else 
				g.setClip(0, 1, ProgressBar.getInstance().width,
					ProgressBar.getInstance().height-(ProgressBar.headerHeight+2*DisplayScale.padding));
            
            // Shifting up by the scroll offset lets each row be drawn at its content position.
            g.translate(0, -ItemScroller.offsetY);
            
            // translate fontheight to move text down to center
            int fontYDelta = (rowHeight - DisplayScale.fontHeight) / 2;
            // Only rows that can appear are drawn: with offset 50, rowHeight 20 and screenHeight
            // 320, rows 2 to 16 are drawn, and the end is capped at items.size().
            int firstVisible = ItemScroller.offsetY / rowHeight;
            if ( firstVisible < 0 )
                firstVisible = 0;
            int lastVisible = firstVisible + ( encode.main.GameState.screenHeight - 40 ) / rowHeight + 1;
            if ( lastVisible > items.size() )
                lastVisible = items.size();
            // Rows start 4 pixels down; currentY tracks row i's top in content coordinates.
            int currentY = 4 + firstVisible * rowHeight;
            for (int i = firstVisible; i < lastVisible; i++, currentY += rowHeight) {
                Position itemInfo = (Position) items.elementAt(i);
                // No highlight is drawn on header rows or while selectionHidden is set.
                if (!selectionHidden && (i == selectedIndex) && itemInfo.kind != -1) {
                    if (!GameMenu.compact) {
                        int x = 7 * DisplayScale.scale;
                        PanelRenderer.drawSelection(g, x, currentY,
                        		encode.main.GameState.screenWidth - 40 - 14 * DisplayScale.scale, rowHeight);
                    } else {
                        g.setColor(0xdaa417);
                        g.fillRect(2, currentY,
                        		encode.main.GameState.screenWidth - 4,
                        		rowHeight);
                    }
                }
                if (itemInfo.kind == -1) {
                    // category header row
                    encode.main.GameState.boldFont.drawText(g, Strings.categoryNames[itemInfo.value], 15, currentY
                            + rowHeight / 2 + 7 - DisplayScale.fontHeight - 2, 0);
                    ProgressBar.fillRectColor(2, currentY + rowHeight / 2 + 7, encode.main.GameState.screenWidth - 4, 1, 0x66aa55, g);
                } else {
                    g.drawImage(roomImage, 13 * DisplayScale.scale, currentY
                            + rowHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                    GameFont defaultFont = encode.main.GameState.defaultFont;
                    // Compact layouts use the bold font for room labels at any scale except 2.
                    if (GameMenu.compact && DisplayScale.scale != 2)
                    	defaultFont = encode.main.GameState.boldFont;
                    // The label is the room prefix followed by the row's kind number.
                    defaultFont.drawText(g, Strings.roomPrefix + itemInfo.kind,
                            18*DisplayScale.scale + 16, currentY
                            + fontYDelta, 0);
                    // Only states 0, 1 and 2 have a status icon; other states draw none.
                    if (itemInfo.state>=0 && itemInfo.state<=2) {
                    	int x = ProgressBar.getInstance().width - 20 - 5*DisplayScale.scale;
                    	statIcons.drawIcon(itemInfo.state, x, currentY + rowHeight / 2, 0, Graphics.VCENTER | Graphics.HCENTER, g);
                    }
                }
            }
        }
        encode.main.GameState.drawHud(graphics);
    }

    /**
     * Copies the rows, inserting new Position(value) before the first row and before each row
     * whose value differs from the previous one: input a1, a2, b1 becomes A, a1, a2, B, b1. An
     * empty input leaves the list empty.
     */
    public void setItems(Vector items) {
        this.items = new Vector();
        byte lastValue = -1;
        for (int i = 0; i < items.size(); i++) {
            final Position itemInfo = (Position) items.elementAt(i);
            // Because lastValue starts at -1, a row that follows one with value -1 always gets a
            // header.
            if (lastValue == -1 || itemInfo.value != lastValue)
                this.items.addElement(new Position(itemInfo.value));
            this.items.addElement(itemInfo);
            lastValue = itemInfo.value;
        }
        selectedIndex = 1;
        refresh();
    }

    public void update() {

    }

    /**
     * With run set and the focus already on the selected row, the left command executes first; a
     * focus index outside the list leaves the selection unchanged.
     */
    public void setFocusIndex(int focusIndex, boolean run) {
        if (run) {
            if (selectedIndex == focusIndex && leftCommand != null) {
                leftCommand.action.execute();
            }
        }
        if (selectedIndex > 0 && selectedIndex < items.size()) {
            // A move onto a header row steps past it in the direction of travel: from 3 onto
            // header 4 gives 5, and from 5 onto header 4 gives 3.
            if (focusIndex >= 0 && focusIndex < items.size() && ((Position) items.elementAt(focusIndex)).kind == -1 ) {
                if ( selectedIndex < focusIndex )
                    selectedIndex = focusIndex + 1;
                else if ( selectedIndex > focusIndex )
                    selectedIndex = focusIndex - 1;
            }
            else if ( focusIndex >= 0 && focusIndex < items.size() ) {
                selectedIndex = focusIndex;
            }
            encode.main.GameState.itemScroller.setSelected(selectedIndex);
        }
        // Moving up onto the leading header at 0 gives -1, which wraps to the last row.
        if (selectedIndex <= 0) {
            selectedIndex = items.size() - 1;
            encode.main.GameState.itemScroller.setSelected(selectedIndex);
        }
    }

    /**
     * Left selects through FlushAction2 on this screen, center opens the main menu, and right
     * opens help.
     */
    public void initButtons() {
        menuButton = new TextButton(Strings.menuLabel, new ShowMainMenuAction());
        firstButton = new TextButton(Strings.selectLabel, new FlushAction2(this));
        helpButton = new TextButton(Strings.helpLabel, new ShowHelpAction());

        centerCommand = menuButton;
        leftCommand = firstButton;
        rightCommand = helpButton;
    }

    /**
     * Creates the screen on the first call and returns the same one afterwards.
     */
    public static ItemListScreen getInstance() {
        if (instance == null) {
            instance = new ItemListScreen();
        }
        return instance;
    }

}
