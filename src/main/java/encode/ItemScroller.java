/*
 * Tracks the selected item and the scroll offsets of a grid of tiles inside a view. init lays out
 * the grid and resets the state. update runs once per frame, turning arrow keys and touch drags
 * into a new selection, reporting focus to the current screen and setting scroll targets. animate
 * then moves the offsets toward those targets and carries out fling momentum. Both return early
 * while the menu is visible or a dialog is open.
 */
package encode;

public final class ItemScroller {

	public boolean active = false;
	private int originX;
	private long touchStartTime;
	private int tileHeight;
	private int tileWidth;
	private int viewHeight;
	private int viewWidth;
	private int startOffsetY = 0;
	private int startOffsetX = 0;
	public int originY;
	private long frameTick = 0;
	private int tileRows;
	private int tileCols;
	public static int targetY;
	private static int targetX;
	private int itemCount;
	private int mapWidth;
	private int maxOffsetY;
	private int maxOffsetX;
	/**
	 * Fling speed in tenths of a pixel per call: animate adds scrollSpeed / 10 to offsetY, then
	 * cuts it by a tenth.
	 */
	private int scrollSpeed;
	public static int offsetY;
	/**
	 * Keeps the fractional part, the low four bits, of the easing step between animate calls;
	 * velocityX does the same.
	 */
	private int velocityY;
	private int accelY;
	private int startCursorY;
	private int velocityX;
	private int accelX;
	private int selectedIndex;
	private boolean dragging = false;
	private boolean pendingSnap = false;
	private boolean moved;
	private long dragStartTick = 0;
	private static int offsetX;

	/**
	 * Items are laid out row by row: index = row * tileCols + column. mapW must be at least
	 * tileW, or tileCols is 0 and clampOffset divides by zero.
	 */
	public final void init(int origX, int origY, int tileW, int tileH, int mapW, int mapH, int viewW, int viewH,
			int count) {

		originX =   origX;
		originY =   origY;
		tileRows =  mapH / tileH;
		tileCols =  mapW / tileW;
		itemCount = count;
		tileWidth = tileW;
		tileHeight = tileH;
		mapWidth = mapW;
		viewHeight = viewH;
		viewWidth = viewW;

		selectedIndex = 0;
		// targetY, offsetY and offsetX are static, so every instance shares them and init resets
		// them for all.
		targetY =   0;
		offsetY =   0;
		maxOffsetY = mapH - viewHeight;
		if (maxOffsetY < 0)
			maxOffsetY = 0;

		targetX =   0;
		offsetX =   0;
		maxOffsetX = mapW - viewWidth;
		if (maxOffsetX < 0)
			maxOffsetX = 0;

		active = true;
		frameTick = 0;
	}

	public final void configure(int origX, int origY, int tileW, int tileH, int mapW, int mapH, int viewW, int viewH,
			int count) {
		init(origX, origY, tileW, tileH, mapW, mapH, viewW, viewH, count);
	}

	/**
	 * Only changes the selection and targets; unless the row is the first or past the last, the
	 * offsets reach them over later animate calls.
	 */
	public final void scrollTo(int idx) {
		setSelected(idx);
	}

	public final void setSelected(int idx) {
		selectedIndex = idx;
		clampOffset();
	}

	public final void update() {
		frameTick++;
		if (GameState.menu.visible)
			return;
		if (GameState.dialog != null)
			return;

		moved = false;

		// Only one key is handled per frame. Keys 8 and 2 step a whole row, keys 6 and 4 step
		// one item, and all of them wrap around at both ends.
		if (GameState.keys[8]) {
			selectedIndex = selectedIndex + tileCols;
			if (selectedIndex >= itemCount)
				selectedIndex = 0;
		} else {
			if (GameState.keys[2]) {
				selectedIndex = selectedIndex - tileCols;
				if (selectedIndex < 0)
					selectedIndex = itemCount - 1;
			} else {
				if (GameState.keys[6]) {
					selectedIndex++;
					if (selectedIndex >= itemCount)
						selectedIndex = 0;
				} else {
					if (GameState.keys[4]) {
						selectedIndex--;
						if (selectedIndex < 0)
							selectedIndex = itemCount - 1;
					}
				}
			}
		}

		// Clearing the keys makes each press count as one step rather than repeating every frame.
		if ((GameState.keys[4] || GameState.keys[6]) || (GameState.keys[8] || GameState.keys[2])) {
			moved = true;
			GameState.currentScreen.setFocusIndex(selectedIndex, true);
			GameState.keys[4] = false;
			GameState.keys[6] = false;
			GameState.keys[8] = false;
			GameState.keys[2] = false;
		}

		if (GameState.touching) {
			if (GameState.pointerPressed
					&& GameState.hit(originX, originY, mapWidth, viewHeight)) {
				GameState.pointerPressed = false;
				touchStartTime = System.currentTimeMillis();
				startOffsetY = offsetY;
				startOffsetX = offsetX;
				dragging = true;
				scrollSpeed = 0;
			}

			// Milliseconds divided by 10, so 20 means 200 ms since the press.
			long touchHeldTime = (System.currentTimeMillis() - touchStartTime) / 10L;

			if (dragging) {
				int deltaY = GameState.dragDeltaY();
				int deltaX = GameState.dragDeltaX();

				if (GameState.pointerDragged) {
					// Every third frame the cursor and tick are saved, giving the fling at release
					// a recent starting sample.
					if (GameState.frameCount % 3 == 0) {
						startCursorY = GameState.pointerY;
						dragStartTick = frameTick;
					}

					scrollSpeed = 0;
					targetY = startOffsetY + deltaY;
					targetX = startOffsetX + deltaX;

					// dragging beyond the edges moves at half speed
					if (targetY < 0 || targetY > maxOffsetY)
						targetY = startOffsetY + deltaY / 2;
					if (targetX < 0 || targetX > maxOffsetX)
						targetX = startOffsetX + deltaX / 2;

					offsetY = targetY;
					offsetX = targetX;

					if (touchHeldTime < 20) {
						// Maps the touch to a cell: with tileHeight 40, originY 20, targetY 0 and
						// pointerY 100, the row is 80 / 40 = 2, so with 3 columns the index starts
						// at 6 before the column is added.
						selectedIndex = ((targetY + GameState.pointerY) - originY) / tileHeight * tileCols;
						if (tileCols > 1)
							selectedIndex += ((targetX + GameState.pointerX) - originX) / tileWidth;

						if (selectedIndex < 0)
							selectedIndex = 0;
						if (selectedIndex >= tileRows * tileCols)
							selectedIndex = tileRows * tileCols - 1;

						pendingSnap = true;
						GameState.currentScreen.setFocusIndex(selectedIndex, false);
					}

					// Movement under 20 scaled pixels counts as a tap, and a hold between 100 and
					// 200 ms calls setActive(false); a larger move calls setActive(true).
					if (ImageFactory.abs(deltaY) < 20 * DisplayScale.scale
							&& ImageFactory.abs(deltaX) < 20 * DisplayScale.scale) {
						if (touchHeldTime > 10 && touchHeldTime < 20)
							GameState.currentScreen.setActive(false);
					} else {
						GameState.currentScreen.setActive(true);
					}
				}

				if (GameState.pointerReleased) {
					dragging = false;
					int elapsedTicks = (int) (frameTick - dragStartTick);

					// a quick swipe keeps scrolling after release
					if (ImageFactory.abs(startCursorY - GameState.pointerY) > 40
							&& elapsedTicks < 10 && targetY > 0 && targetY < maxOffsetY) {
						// With startCursorY 300, pointerY 200 and 5 ticks, the speed is 100 / 5 *
						// 10 = 200; no fling starts when the content is at or past an edge.
						scrollSpeed = (startCursorY - GameState.pointerY) / elapsedTicks * 10;
					}

					dragStartTick = -1;

					if (ImageFactory.abs(deltaY) < 20 * DisplayScale.scale
							&& ImageFactory.abs(deltaX) < 20 * DisplayScale.scale) {
						GameState.currentScreen.setFocusIndex(selectedIndex, pendingSnap);
						pendingSnap = false;
						GameState.currentScreen.setActive(false);
					}
				}
			}
		}

		// Only key moves recentre; touch drags already set the offsets directly.
		if (moved) {
			clampOffset();
		}
	}

	private void clampOffset() {
		// Centres the selected row. With tileHeight 40 and viewHeight 200, row 3 gives 120 -
		// 100 + 20 = 40, which is then clamped to [0, maxOffsetY].
		targetY = (selectedIndex / tileCols) * tileHeight - viewHeight / 2 + tileHeight / 2;
		if (targetY < 0)
			targetY = 0;
		if (targetY > maxOffsetY)
			targetY = maxOffsetY;
		// The first row and anything past the last row jump at once; other rows ease in
		// through animate.
		if (selectedIndex / tileCols > tileRows - 1 || selectedIndex / tileCols == 0) {
			offsetY = targetY;
		}

		targetX = (selectedIndex % tileCols) * tileWidth - viewWidth / 2 + tileWidth / 2;
		if (targetX < 0)
			targetX = 0;
		if (targetX > maxOffsetX)
			targetX = maxOffsetX;
		// Same for columns: the first column jumps, others ease.
		if (selectedIndex % tileCols > tileCols - 1 || selectedIndex % tileCols == 0) {
			offsetX = targetX;
		}
	}

	public final void animate() {
		if (GameState.menu.visible)
			return;
		if (GameState.dialog != null)
			return;

		if (scrollSpeed != 0) {
			// Past an edge the fling loses a quarter of its speed each call and moves at half
			// rate.
			if (offsetY < 0 || offsetY > maxOffsetY) {
				scrollSpeed = scrollSpeed - scrollSpeed / 4;
				offsetY += scrollSpeed / 20;
				if (scrollSpeed / 10 <= 1)
					scrollSpeed = 0;
			}
			if (offsetY < 0) {
				// Overscroll is capped at half the view height, and the target then springs back to
				// the edge.
				if (offsetY < -(viewHeight / 2)) {
					offsetY = -(viewHeight / 2);
					targetY = 0;
					scrollSpeed = 0;
				}
			} else if (offsetY > maxOffsetY) {
				if (offsetY > maxOffsetY + viewHeight / 2) {
					offsetY = maxOffsetY + viewHeight / 2;
					targetY = maxOffsetY;
					scrollSpeed = 0;
				}
			} else {
				offsetY += scrollSpeed / 10;
			}

			// Keeping the target on the offset stops the easing below from pulling against the
			// fling.
			targetY = offsetY;
			scrollSpeed = scrollSpeed - scrollSpeed / 10;
			if (scrollSpeed / 10 == 0)
				scrollSpeed = 0;
		} else if (offsetY < 0) {
			targetY = 0;
		} else if (offsetY > maxOffsetY) {
			targetY = maxOffsetY;
		}

		// ease the offsets toward their targets in fixed-point steps
		if (offsetY != targetY) {
			// Each call moves about a quarter of the gap: target 40 from offset 0 gives accel 160,
			// velocity 160, a step of 160 >> 4 = 10, and 0 left in velocity.
			accelY = targetY - offsetY << 2;
			velocityY += accelY;
			offsetY += velocityY >> 4;
			velocityY &= 15;
		}

		if (offsetX != targetX) {
			accelX = targetX - offsetX << 2;
			velocityX += accelX;
			offsetX += velocityX >> 4;
			velocityX &= 15;
		}
	}
}
