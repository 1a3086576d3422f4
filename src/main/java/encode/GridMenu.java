package encode;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import encode.main.GameState;

/**
 * Grid-based menu screen.
 * Displays items in a rows/columns grid with keyboard/touch navigation, a label
 * showing the selected item's name, an animated slide-in, and softkey commands.
 */
public final class GridMenu extends BaseScreen {

	private TextButton backCommand;
	public int selected;            // currently highlighted grid cell index
	private int startX;             // pixel x where grid begins (centered)
	private int startY;             // pixel y where grid begins (twice the line height)
	private int cellSize;           // pixel size of each cell (itemWidth + gap)
	private int itemWidth;          // pixel width of item content area
	private int columns;            // number of columns per row
	private boolean dragging;       // true while pointer-drag is in progress
	private boolean tapOnSelected;  // the press landed on the cell that was already selected
	private short[] offsetsX;       // per-cell animated x offset (slide-in effect)
	public boolean showDetail = false; // when true, the selected unit's name is appended to the label
	private Vector itemList;        // items to display
	private BaseScreen previousScreen; // screen drawn beneath the grid and restored on hide
	public static GridMenu instance;

	/**
	 * Lazily creates the single shared grid.
	 */
	public static GridMenu getInstance() {
		if (instance == null) {
			instance = new GridMenu();
		}
		return instance;
	}

	/**
	 * The previous screen is only recorded when arriving from another screen. This stops the grid
	 * becoming its own previous screen, which onHide would then reshow.
	 */
	public final void show() {
		if (GameState.currentScreen != this) {
			previousScreen = GameState.currentScreen;
		}

		createCommands();
		super.show();
	}

	public final void createCommands() {
		rightCommand = new TextButton(Strings.selectText, new GridMenuSelectAction(this));
		backCommand = new TextButton(Strings.backText, new GridMenuBackAction(this));
	}

	public final void onHide() {
		previousScreen.show();
		GameStatus.commands.removeElement(null);
		centerCommand = null;

	}

	public final TextButton createButton(String label, Action action, int col) {
		return new IndexedButton(label, new WrappedAction(action), col);
	}
	

	/**
	 * Populates the grid with items and sets up layout geometry.
	 * @param cells items to display
	 */
	public final void setItems(Vector cells) {
		this.itemList = cells;
		if (GameState.largeIcons) {
			// Scale 1 gives 40 and scale 2 gives 80 + 20 = 100.
			this.itemWidth = 40 * scale + (scale - 1) * 20;
		} else {
			this.itemWidth = 30;
		}
		
		this.cellSize = this.itemWidth + 2 * scale;
		startY = lineHeight << 1;
		startX = 0;
		if (cells.size() * this.cellSize < GameState.screenWidth) {
			startX = (GameState.screenWidth - cells.size() * this.cellSize) / 2;
		}

		startX += 5;
		offsetsX = new short[cells.size()];

		// Every cell starts 40 pixels left and slides to its column.
		for (int n = 0; n < offsetsX.length; n++) {
			offsetsX[n] = -40;
		}

		// Shows as many whole columns as fit, centred. For example, a 240-pixel screen with
		// 42-pixel cells gives 5 columns and startX 15.
		columns = GameState.screenWidth / this.cellSize;
		startX = (GameState.screenWidth - columns * this.cellSize) / 2;

		// Keeps the previous selection while it is still in range.
		if (selected >= cells.size()) {
			selected = 0;
		}

		show();
		// Set after show, because show recreates backCommand.
		centerCommand = backCommand;
		showDetail = false;
	}

	public final void update() {
		previousScreen.update();

		// slide-in animation
		for (int n = 0; n < offsetsX.length; n++) {
			if (offsetsX[n] != n % columns * cellSize) {
				// Each frame moves a cell a third of the way toward its column x.
				offsetsX[n] += (n % columns * cellSize - offsetsX[n]) / 3;
			}
		}
	}

	public final void handleInput() {
		if (GameState.pointerPressed && GameState.isPressInside(0, 0, GameState.screenWidth, GameState.panels[0].height)) {
			GameState.pointerPressed = false;
			dragging = true;
			int row = (GameState.pointerY - startY) / cellSize;
			int col = (GameState.pointerX - startX) / cellSize;
			int index = -1;
			// Only rows that exist count, which is ceil(size / columns).
			if (row >= 0 && row < itemList.size() / columns + (itemList.size() % columns != 0 ? 1 : 0)) {
				index = row * columns;
			}
			if (index >= 0 && col < columns && col >= 0) {
				index += col;
			} else {
				index = -1;
			}
			tapOnSelected = index == selected;
			if (index >= 0 && index < this.itemList.size()) {
				selected = index;
			}
		}

		if (dragging) {
			int dragDx = GameState.dragDeltaX();
			int dragDy = GameState.dragDeltaY();
			if (GameState.pointerReleased) {
				dragging = false;
				// A release within 5 pixels of the press runs the centre command only on the cell
				// that was already selected. A tap on another cell just selects it.
				if (ImageFactory.abs(dragDx) < 5 && ImageFactory.abs(dragDy) < 5) {
					int row = (GameState.pointerY - startY) / cellSize;
					int col = (GameState.pointerX - startX) / cellSize;
					int index = -1;
					if (row >= 0 && row < itemList.size() / columns + (itemList.size() % columns != 0 ? 1 : 0)) {
						index = row * columns;
					}
					if (index >= 0 && col < columns && col >= 0) {
						index += col;
					} else {
						index = -1;
					}
					if (index == selected && tapOnSelected) {
						centerCommand.action.execute();
					}
				}
			}
		}

		// keyboard navigation
		if (GameState.isKeyPressed(4)) { // LEFT
			selected--;
			if (selected < 0) {
				selected = itemList.size() - 1;
			}
		} else if (GameState.isKeyPressed(6)) { // RIGHT
			selected++;
			if (selected >= itemList.size()) {
				selected = 0;
			}
		} else if (GameState.isKeyPressed(2)) { // UP
			// Wraps to the same column in the last row. For example, with 7 items and 3 columns, 0
			// goes to 6, but 1 stays because index 7 doesn't exist.
			int navigatedTo = selected - columns;
			if (navigatedTo < 0) {
				navigatedTo = (itemList.size() - 1) / columns * columns + (columns + navigatedTo);
				if (navigatedTo < itemList.size()) {
					selected = navigatedTo;
				}
			} else {
				selected = navigatedTo;
			}
		} else if (GameState.isKeyPressed(8)) { // DOWN
			// Past the end, the selection wraps to the same column in the first row, so 5 becomes
			// 2 with 3 columns.
			selected += columns;
			if (selected >= itemList.size()) {
				selected %= columns;
			}
		}

		super.handleInput();
	}

	public final void paint(Graphics g) {
		previousScreen.paintOverlay(g);
		GameState.resetClip(g);

		// draw label of selected item + optional unit name
		TextButton detail = (TextButton) itemList.elementAt(selected);
		GameState.titleFont.drawString(g, detail.text + (encode.main.GameMidlet.selectedUnit != null && showDetail ? " " + encode.main.GameMidlet.selectedUnit.name : ""), GameState.screenCenterX, startY / 4, 2);

		g.translate(startX, startY);

		// draw grid cells in reverse order
		for (int n = itemList.size() - 1; n >= 0; n--) {
			int style = 0;
			TextButton button = (TextButton) itemList.elementAt(n);
			if (n == selected) {
				// Frame style 4 marks the selected cell.
				style = 4;
			}

			GameState.framePainter.drawStyledFrame(g, offsetsX[n], n / columns * cellSize, itemWidth, itemWidth, style);
			button.paint(g, cellSize / 2 + offsetsX[n], cellSize / 2 + n / columns * cellSize);
		}

		super.paint(g);
	}

	static Vector getItems(GridMenu grid) {
		return grid.itemList;
	}
}
