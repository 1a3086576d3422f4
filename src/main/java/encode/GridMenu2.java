/*
 * Paged grid menu painted over the screen it was opened from. open() supplies page titles,
 * per-page Vectors of TextButton items and optional per-page widgets. refreshPage then sizes the
 * grid and configures the shared itemScroller, and refreshSelection turns the selection into
 * centerCommand. handleInput moves the selection with key codes 2, 4, 6 and 8 and the pointer,
 * switches pages with wraparound, and in quantity mode edits a 0 to 99 quantity shown in a price
 * popup. Most state is static, and open() must run before update or paint, which delegate to the
 * previousScreen set by show().
 */
package encode;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** A menu that is built-up by a grid. */
public final class GridMenu2 extends BaseScreen {
	public static GridMenu2 instance;
	/**
	 * Page titles; each page's title is read by index, so there must be at least as many as pages.
	 */
	private static String[] names;

	/** Number of pages */
	private static int pageCount;

	/** Drawing coordinates */
	private static int originX;

	/** Drawing coordinates */
	public static int originY;

	/** Total panel size */
	public static int panelWidth;
	private static int panelHeight;

	/** Cell dimensions */
	public static int cellSize;

	/** Number of columns (1 when the page has no item list) */
	private static int columns = 5;

	/** Number of rows (may vary) */
	private static int rows;

	/** Number of visible rows (2 in compact mode) */
	private static int visibleRows = 5;

	/** Height of a text line */
	private static int lineHeight;

	/** Current page index */
	public static int pageIndex;

	/** Items per page */
	public Vector[] itemLists;

	/** Optional widget per page (index == page) */
	private Vector pageWidgets;

	/**
	 * One optional command per page, cleared by every open(); update copies the current page's one
	 * into rightCommand.
	 */
	private TextButton[] slotItems;

	/** UI state */
	public static int selection = 0;
	public static boolean quantityMode = false;
	private static int quantity = 0;

	/** Scroll state */
	private static int scrollOffset = 0;

	/**
	 * Tooltip lines, each a TimedCounter built from the text and its textFont width; paint scrolls
	 * lines wider than the space they get.
	 */
	private static Vector messages = new Vector();

	/** Reference to the previous menu */
	public static BaseScreen previousScreen;

	/** Slide animation state */
	private int slideOffset;
	/**
	 * Tick of the last show or selection change; the tooltip is painted only once the tick has
	 * moved past it.
	 */
	private int lastTick = 0;
	public boolean compact = false;
	public static boolean needsRedraw = false;

	/** Quantity popup dimensions */
	private static int quantityBoxWidth = 0;
	private static int popupTop;
	private static String quantityText = "";

	/** Press animation counters */
	private int minusPressTimer;
	private int plusPressTimer;
	/**
	 * Set by a press on the tab header strip; the next release compares the pointer with the
	 * current tab.
	 */
	private boolean dragging = false;
	private boolean cursorHidden = false;
	private int tooltipWidth = 80 * DisplayScale.scale;

	public static GridMenu2 getInstance() {
		if (instance == null) {
			instance = new GridMenu2();
		}
		return instance;
	}

	/**
	 * previousScreen must be read before super.show() sets currentScreen to this menu. Otherwise
	 * update() and paint() would call this menu on itself; showing it again keeps the screen below.
	 */
	public final void show() {
		if (encode.main.GameState.currentScreen != this) {
			previousScreen = encode.main.GameState.currentScreen;
		}
		slideOffset = encode.main.GameState.height + 50;
		lastTick = encode.main.GameState.getTick();
		needsRedraw = true;

		// 86 pixels by default, or 126 with sizeClass 1; refreshQuantityText recomputes it when
		// quantity mode starts.
		quantityBoxWidth = 86;
		if (encode.main.GameState.sizeClass != 0) {
			quantityBoxWidth = 86 + 40 * encode.main.GameState.sizeClass;
		}

		// Buttons are rebuilt on every show, so leftCommand and centerCommand start as back and
		// select actions bound to this menu.
		createButtons();
		super.show();
	}

	public final void createButtons() {
		leftCommand = new TextButton(Strings.back, new GridMenuBackAction(this));
	    centerCommand = new TextButton(Strings.select, new GridMenuSelectAction(this));
		
	}
	public GridMenu2() {
		lineHeight = DisplayScale.fontHeight + 2;
		// cellSize is 24 pixels per scale step, overridden to 35 for sizeClass 1; at scale 1,
		// panelWidth is 133 + padding.
		cellSize = 24 * DisplayScale.scale;

		if (encode.main.GameState.sizeClass == 1) {
			cellSize = 35;
		}

		panelWidth = cellSize * 5 + 11 + DisplayScale.padding + 2;
		panelHeight = cellSize * 6 + 10 + DisplayScale.padding;

		computeLayout();

		createButtons();
		// At scale 1 and sizeClass 0, popupTop is 25 + 40 = 65; at scale 2 and sizeClass 1, it is
		// 0 + 80 + 10 = 90.
		popupTop = 25 * (2 - DisplayScale.scale) + 40 * (encode.main.GameState.sizeClass + 1)
				+ 10 * (DisplayScale.scale - 1);
	}

	public static void computeLayout() {
		// Centres the five columns on centerX and the panel above topMargin; with centerX 120 and
		// cellSize 24, originX is 60.
		originX = encode.main.GameState.centerX - cellSize * 5 / 2;
		originY = (encode.main.GameState.height - BaseScreen.topMargin) / 2 - panelHeight / 2;
	}

	public static int getQuantity() {
		return quantity;
	}

	/**
	 * The price text is built for the current selection, which must index GameData.offers on page
	 * 1 or GameData.items on other pages.
	 */
	public static void enterQuantityMode() {
		quantityMode = true;
		refreshQuantityText();
	}

	public static boolean isQuantityMode() {
		return quantityMode;
	}

	public static void addMessage(String s) {
		if (s != null) {
			messages.addElement(new TimedCounter(s,
				encode.main.GameState.textFont.stringWidth(s)));
		}
	}

	/**
	 * A page whose Vector is null must have a TextButton at the same index in widgets, because
	 * paint then draws that widget.
	 */
	public final void open(String[] titles, Vector[] pages, Vector widgets) {
		pageIndex = 0;
		itemLists = pages;
		this.slotItems = new TextButton[pages.length];
		this.pageWidgets = widgets;
		names = titles;
		pageCount = itemLists.length;

		quantityMode = false;

		// ProgressBar is set up before refreshPage, which places the grid below ProgressBar's y
		// and header height.
		ProgressBar.getInstance().setup(names[pageIndex], panelWidth, panelHeight, pageCount);

		refreshPage();
	}

	public final void refreshPage() {
		int numItems = 1;
		selection = 0;

		if (itemLists[pageIndex] != null) {
			// rows rounds the item count up to rows of five, but visibleRows is chosen from the
			// count before rounding. For example, 13 items give 2 full rows, so 2 visible rows and
			// 3 rows, while 15 items give 5 visible rows and rows raised to 5. A null page keeps
			// the previous rows and visibleRows.
			rows = itemLists[pageIndex].size() / 5;

			if (rows >= 3 && !compact) {
				visibleRows = 5;
			} else {
				visibleRows = 2;
			}

			if (itemLists[pageIndex].size() % 5 != 0) {
				++rows;
			}

			if (rows < visibleRows) {
				rows = visibleRows;
			}
		}

		if (itemLists[pageIndex] == null) {
			columns = 1;
		} else {
			numItems = itemLists[pageIndex].size();
			columns = 5;
		}

		// Two-row pages get half a cell of extra height: with cellSize 24, scrollOffset is -12 and
		// the viewport is 60 pixels tall.
		scrollOffset = -cellSize / 2;
		if (visibleRows > 2) {
			scrollOffset = 0;
		}

		// The scroller viewport is five cells wide, starts 5 pixels into the panel and sits just
		// below the header.
		encode.main.GameState.itemScroller.configure(originX + 5,
			ProgressBar.getInstance().y + ProgressBar.headerHeight + DisplayScale.padding,
			cellSize, cellSize, cellSize * 5, cellSize * rows,
			cellSize * 5, visibleRows * cellSize - scrollOffset, numItems);

		refreshSelection();

		ProgressBar.getInstance().setLabel(names[pageIndex], pageIndex);
	}

	public final void update() {
		previousScreen.update();

		if (slideOffset != 0) {
			// The arithmetic shift rounds down, so from 370 the offset goes 185, 92, 46, 23, 11,
			// 5, 2, 1, 0; a negative offset stalls at -1, which the next check resets.
			slideOffset += -slideOffset >> 1;
		}

		if (slideOffset == -1) {
			slideOffset = 0;
		}

		if (itemLists[pageIndex] != null) {
			int n = itemLists[pageIndex].size();

			for (int i = 0; i < n; ++i) {
				((TextButton) itemLists[pageIndex].elementAt(i)).activate();
			}
		}

		// rightCommand follows the current page's slot item, or null if the page has none.
		if (slotItems[pageIndex] != null) {
			rightCommand = slotItems[pageIndex];
		} else {
			rightCommand = null;
		}
	}

	public final void setSlotItem(TextButton item, int pageIdx) {
		slotItems[pageIdx] = item;
	}

	public final void handleInput() {
		if (quantityMode) {
			if (encode.main.GameState.isKeyPressed(4)) {
				changeQuantity(-1);
				minusPressTimer = 5;
			} else if (encode.main.GameState.isKeyPressed(6)) {
				changeQuantity(1);
				plusPressTimer = 5;
			}

			// Pointer presses above the bottom bar are cleared before super.handleInput runs.
			if (encode.main.GameState.isPointerIn(0, 0, encode.main.GameState.width, encode.main.GameState.height - encode.main.GameState.bottomBarHeight)) {
				encode.main.GameState.pointerPressed = false;
			}

			if (encode.main.GameState.pointerReleased) {
				// The popup is centred on the selected cell and shifted to fit the width. With
				// cellSize 24, box width 86, originX 10 and selection 0, cellX becomes 21, so the
				// box starts at x 0.
				int cellX = selection % columns * cellSize;
				int cellY = (selection / columns + 1) * cellSize;

				if (cellX + cellSize / 2 - quantityBoxWidth / 2 + originX < 0) {
					cellX = -cellSize / 2 + quantityBoxWidth / 2 - originX;
				} else if (cellX + cellSize / 2 - quantityBoxWidth / 2 + quantityBoxWidth + originX > encode.main.GameState.width) {
					cellX = encode.main.GameState.width - quantityBoxWidth - cellSize / 2 + quantityBoxWidth / 2 - originX;
				}

				int popupLeft = cellX + originX;
				int popupY = cellY + ProgressBar.getInstance().y + ProgressBar.headerHeight + DisplayScale.padding - scrollOffset;

				// The minus and plus hit areas sit 35 * (sizeClass + 1) apart, each 20 + 20 *
				// sizeClass wide and 30 * scale tall.
				int buttonH = (popupTop - (DisplayScale.padding << 1)) / 4;
				int startY = popupY + (DisplayScale.padding + 8);
				int minusX = popupLeft + cellSize / 2 - 35 * (encode.main.GameState.sizeClass + 1) / 2 - 2 - 10 - 10 * encode.main.GameState.sizeClass;
				int btnY = startY + buttonH / 2 + buttonH - 15 * DisplayScale.scale;
				
				if (encode.main.GameState.isPointerIn(minusX, btnY, 20 + 20 * encode.main.GameState.sizeClass, 30 * DisplayScale.scale)) {
					changeQuantity(-1);
					minusPressTimer = 5;
				} else if (encode.main.GameState.isPointerIn(minusX + 35 * (encode.main.GameState.sizeClass + 1), btnY, 20 + 20 * encode.main.GameState.sizeClass, 30 * DisplayScale.scale)) {
					changeQuantity(1);
					plusPressTimer = 5;
				}
			}

			if (minusPressTimer > 0) {
				--minusPressTimer;
			}

			if (plusPressTimer > 0) {
				--plusPressTimer;
			}
		} else {
			if (encode.main.GameState.isKeyPressed(2)) {
				if (itemLists[pageIndex] != null
						&& itemLists[pageIndex].size() > 0
						&& selection / columns > 0) {
					selection -= columns;
				}
				encode.main.GameState.itemScroller.scrollTo(selection);
				refreshSelection();
			} else if (encode.main.GameState.isKeyPressed(4)) {
				// At the left edge, or on a one-column page, the key switches page instead;
				// refreshPage then resets selection to 0.
				if (selection % columns == 0 || columns == 1) {
					changePage(-1);
				} else {
					--selection;
				}
				refreshSelection();
			} else if (encode.main.GameState.isKeyPressed(6)) {
				if (selection % columns == columns - 1 || columns == 1) {
					changePage(1);
				} else {
					++selection;
				}
				refreshSelection();
			} else if (encode.main.GameState.isKeyPressed(8)) {
				// rows includes padding rows, so selection may move past the last item;
				// refreshSelection and paint compare it with the list size.
				if (columns == 5 && selection / 5 + 1 < rows) {
					selection += columns;
				}
				encode.main.GameState.itemScroller.scrollTo(selection);
				refreshSelection();
			}

			if (encode.main.GameState.pointerPressed
					&& encode.main.GameState.isPointerIn(0, ProgressBar.getInstance().y, encode.main.GameState.width,
						ProgressBar.headerHeight)) {
				dragging = true;
			}

			if (encode.main.GameState.pointerReleased) {
				if (dragging) {
					dragging = false;

					// The tab is the title width plus 10, placed pageIndex item widths from the
					// grid's left. For example, a 50 pixel tab centred at 100 goes back for
					// releases left of 75 and forward for releases right of 125.
					int tabWidth = encode.main.GameState.textFont.stringWidth(names[pageIndex])
							+ 10;
					int tabLeft = originX + 5 + pageIndex
							* ProgressBar.getInstance().itemWidth;
					int tabMidX = tabLeft + tabWidth / 2;
					int offset = encode.main.GameState.pointerX - tabMidX;

					if (offset < -tabWidth / 2) {
						changePage(-1);
					} else if (offset > tabWidth / 2) {
						changePage(1);
					}
				}
			}
		}

		super.handleInput();
	}

	/**
	 * Wraps: 0 - 1 gives 99 and 99 + 1 gives 0.
	 */
	private void changeQuantity(int delta) {
		quantity += delta;

		if (quantity < 0) {
			quantity = 99;
		}

		if (quantity > 99) {
			quantity = 0;
		}

		refreshSelection();
		refreshQuantityText();
	}

	public final void setFocusIndex(int sel, boolean highlight) {
		if (quantityMode) {
			return;
		}

		// Picking the already selected cell again with highlight, before the pointer is released,
		// runs the current centerCommand's action.
		if (!encode.main.GameState.pointerReleased && selection == sel && centerCommand != null
				&& highlight) {
			centerCommand.action
					.execute();
		}

		selection = sel;
		refreshSelection();
	}

	private static void refreshQuantityText() {
		// Page 1 prices come from GameData.offers. Other pages use the two prices of
		// GameData.items, with selection as the index.
		if (pageIndex == 1) {
			PriceEntry offer = (PriceEntry) GameData.offers
					.elementAt(selection);
			quantityText = encode.main.GameState.formatPrice(offer.price * quantity,
				offer.altPrice * quantity, true);
		} else {
			quantityText = encode.main.GameState.formatPrice(
				GameData.items[selection].prices[0] * quantity,
				GameData.items[selection].prices[1] * quantity, true);
		}

		// Width is the text width plus 16 and 30 per sizeClass, at least 86 * scale; for example,
		// 60 pixels of text at scale 1 and sizeClass 0 gives 86. A nonzero sizeClass replaces the
		// result with 86 + 40 * sizeClass.
		quantityBoxWidth = encode.main.GameState.textFont.stringWidth(quantityText) + 16 + 30
				* encode.main.GameState.sizeClass;
		if (quantityBoxWidth < 86 * DisplayScale.scale) {
			quantityBoxWidth = 86 * DisplayScale.scale;
		}

		if (encode.main.GameState.sizeClass != 0) {
			quantityBoxWidth = 86 + 40 * encode.main.GameState.sizeClass;
		}
	}

	public final void changePage(int direction) {
		pageIndex += direction;

		// With 3 pages, 2 + 1 wraps to 0 and 0 - 1 wraps to 2; only a result equal to pageCount or
		// below 0 is corrected.
		if (pageIndex == pageCount) {
			pageIndex = 0;
		}

		if (pageIndex < 0) {
			pageIndex = pageCount - 1;
		}

		refreshPage();
	}

	public final void refreshSelection() {
		// The selected item comes first; otherwise the page's widget becomes centerCommand if
		// present, else null.
		if (itemLists[pageIndex] != null
				&& selection < itemLists[pageIndex].size()) {
			centerCommand = (TextButton) itemLists[pageIndex]
					.elementAt(selection);
		} else if (pageWidgets != null && pageIndex < pageWidgets.size()) {
			TextButton widget = (TextButton) pageWidgets
					.elementAt(pageIndex);
			if (widget != null) {
				centerCommand = widget;
			} else {
				centerCommand = null;
			}
		} else {
			centerCommand = null;
		}

		needsRedraw = true;
		lastTick = encode.main.GameState.getTick();
	}

	public final void setActive(boolean active) {
		cursorHidden = active;
	}

	public final void paint(Graphics g) {
		// The covered screen's overlay layer is drawn first, then the shared overlays and the tab
		// bar, then the grid.
		previousScreen.paintOverlay(g);

		encode.main.GameState.paintOverlays(g);

		ProgressBar.getInstance().paint(g);

		g.setColor(0);
		g.translate(originX,
			ProgressBar.getInstance().y + ProgressBar.headerHeight + DisplayScale.padding);

		if (itemLists[pageIndex] != null) {
			// Clips to the visible rows. The grid is shifted up by the scroll amount,
			// ItemScroller.offsetY.
			g.setClip(0, 0, columns * cellSize, visibleRows * cellSize
					- scrollOffset);
			g.translate(0, -ItemScroller.offsetY);

			for (int i = 0; i < rows * 5; ++i) {
				int cellX = cellSize * (i % 5);
				int cellY = cellSize * (i / 5);
				ProgressBar.drawFrame(g, cellX, cellY, cellSize, cellSize);
			}

			if (!cursorHidden) {
				int hlX = 3 + selection % columns * cellSize;
				int hlY = selection / columns * cellSize + 3;
				ProgressBar.fillRectColor(hlX, hlY, cellSize - 5, cellSize - 5, 2293623,
					g);
			}

			int count = itemLists[pageIndex].size();

			// Only items from the first visible row through visibleRows + 1 rows are painted. With
			// offsetY of 2.5 cells and 5 visible rows, that is indexes 10 to 39, clamped to the
			// item count.
			int startRow = ItemScroller.offsetY / cellSize;
			int startIdx = startRow * 5;
			if (startIdx < 0) {
				startIdx = 0;
			}

			int endRow = ItemScroller.offsetY / cellSize;
			int endIdx = endRow * 5 + (visibleRows + 1) * 5;
			if (endIdx > itemLists[pageIndex].size()) {
				endIdx = itemLists[pageIndex].size();
			}

			for (int i = startIdx; i < endIdx && i < count; ++i) {
				int itemX = cellSize * (i % 5);
				int itemY = cellSize * (i / 5);
				TextButton btn = (TextButton) itemLists[pageIndex]
						.elementAt(i);
				btn.paint(g, itemX, itemY);
			}

			// Net translation is now -scrollOffset from the grid origin, so the tooltip code
			// subtracts offsetY itself.
			g.translate(0, ItemScroller.offsetY - scrollOffset);
			g.setClip(0, 0, panelWidth - 9, panelHeight);

			if (visibleRows != 2) {
				if (encode.main.GameState.getTick() - lastTick > 0 && !quantityMode
						&& messages != null) {
					if (selection < itemLists[pageIndex].size()) {
						int tipX = selection % columns * cellSize - tooltipWidth / 2
								+ cellSize / 2;
						int tipY = (selection / columns + 1) * cellSize - ItemScroller.offsetY
								+ 5;
						int tipH = messages.size() * DisplayScale.fontHeight
								+ (DisplayScale.padding << 1) + 8;

						// A tooltip that would run past the bottom flips above the cell; it is
						// then kept on screen at the top and the sides.
						if (tipY + tipH + originY + 12 > encode.main.GameState.height) {
							tipY -= tipH + cellSize + 10;
						}

						if (tipY + originY < 0) {
							tipY = -originY;
						}

						if (tipX + originX + 5 + tooltipWidth > encode.main.GameState.width) {
							tipX = encode.main.GameState.width
									- (originX + 5 + tooltipWidth);
						} else if (tipX + originX < 0) {
							tipX = -originX;
						}

						g.setClip(tipX, tipY,
							tooltipWidth,
							tipH * DisplayScale.scale);

						PanelRenderer.drawPanel(g, tipX, tipY, tooltipWidth, tipH,
							ProgressBar.colors[2], ProgressBar.colors[3], 1);

						int lineX = tipX + DisplayScale.padding;
						int lineY = tipY + (DisplayScale.padding - DisplayScale.fontHeight / 2);

						for (int m = 0; m < messages.size(); ++m) {
							TimedCounter timedCounter = (TimedCounter) messages
									.elementAt(m);
							int scrollOff = 0;

							// Lines wider than the tooltip scroll: the counter, once non-negative,
							// shifts the text left.
							if (timedCounter.limit > tooltipWidth + 5) {
								timedCounter.advance(tooltipWidth);
								if (timedCounter.counter >= 0) {
									scrollOff = timedCounter.counter;
								}
							}

							encode.main.GameState.font.drawString(g,
								timedCounter.label, lineX - scrollOff, lineY + 5
										+ m * lineHeight, 0);
						}
					}
				}
			} else if (messages != null) {
				// On two-row pages the lines are drawn under the visible rows instead of in a
				// tooltip.
				if (selection < itemLists[pageIndex].size()) {
					for (int m = 0; m < messages.size(); ++m) {
						TimedCounter timedCounter = (TimedCounter) messages
								.elementAt(m);
						int scrollOff = 0;

						if (timedCounter.limit > panelWidth + 5) {
							timedCounter.advance(panelWidth + 5);
							if (timedCounter.counter >= 0) {
								scrollOff = timedCounter.counter;
							}
						}

						encode.main.GameState.font.drawString(g, timedCounter.label, 2 - scrollOff,
							visibleRows * cellSize + m * lineHeight, 0);
					}
				}
			}

			if (quantityMode) {
				encode.main.GameState.quantityPopup.draw(g, selection, columns, cellSize, quantityBoxWidth,
					popupTop, pageIndex, quantity, quantityText, minusPressTimer,
					plusPressTimer);
			}
		} else {
			g.setClip(0, 0, panelWidth - 15, panelHeight);
			((TextButton) pageWidgets.elementAt(pageIndex)).paint(g,
				0, 0);
		}

		super.paint(g);

		encode.main.GameState.paintOverlays(g);
	}

	public static void clearMessages() {
		// The quantity text is rebuilt so the popup keeps showing the current price.
		needsRedraw = false;
		messages.removeAllElements();
		if (quantityMode) {
			refreshQuantityText();
		}
	}

	static void activateSelected(GridMenu2 instance) {
		if (selection < instance.itemLists[pageIndex].size()) {
			((TextButton) instance.itemLists[pageIndex]
					.elementAt(selection)).action.execute();
			instance.refreshSelection();
		}
	}

	// The older version's names (unnamed.CityScreen's TabScreen).

	/** Set before setTabs to stay on the page shown rather than go back to the first. */
	public boolean keepTabs;

	public final void setTabs(String[] titles, Vector[] pages, Vector widgets) {
		// open() resets pageIndex to 0, so changePage(page) steps forward exactly to the
		// remembered page; keepTabs is cleared after each call.
		int page = pageIndex;
		open(titles, pages, widgets);
		if (keepTabs && page < pages.length) {
			changePage(page);
		}
		keepTabs = false;
	}

	public final void setTabCommand(TextButton command, int page) {
		setSlotItem(command, page);
	}

	public final void refresh() {
		refreshPage();
	}
}
