package encode;

public final class ItemScroller {

	public boolean active = false;
	private int originX;
	private long touchStartTime;
	private int tileWidth;
	private int tileHeight;
	private int viewWidth;
	private int viewHeight;
	private int startOffsetX = 0;
	private int startOffsetY = 0;
	public int originY;
	private long frameTick = 0;
	private int tileCols;
	private int tileRows;
	public static int targetX;
	private static int targetY;
	private int itemCount;
	private int mapHeight;
	private int maxOffsetX;
	private int maxOffsetY;
	private int scrollSpeed;
	public static int offsetX;
	private int velocityX;
	private int accelX;
	private int startCursorX;
	private int velocityY;
	private int accelY;
	private int selectedIndex;
	private boolean dragging = false;
	private boolean pendingSnap = false;
	private boolean moved;
	private long dragStartTick = 0;
	private static int offsetY;

	/**
	 * Items are laid out column by column: index = column * tileRows + row. mapH must be at least
	 * tileH, or tileRows is 0 and clampOffset divides by zero.
	 */
	public final void init(int origX, int origY, int tileH, int tileW, int mapH, int mapW, int viewW, int viewH,
			int count) {

		originX =   origX;
		originY =   origY;
		tileCols =  mapW / tileW;
		tileRows =  mapH / tileH;
		itemCount = count;
		tileHeight = tileH;
		tileWidth = tileW;
		mapHeight = mapH;
		viewWidth = viewH;
		viewHeight = viewW;

		selectedIndex = 0;
		// targetX, offsetX and offsetY are static, so every instance shares them and init resets
		// them for all.
		targetX =   0;
		offsetX =   0;
		maxOffsetX = mapW - viewWidth;
		// A map smaller than the view gets no scroll range.
		if (maxOffsetX < 0)
			maxOffsetX = 0;

		targetY =   0;
		offsetY =   0;
		maxOffsetY = mapH - viewHeight;
		if (maxOffsetY < 0)
			maxOffsetY = 0;

		active = true;
		frameTick = 0;
	}

	public final void configure(int origX, int origY, int tileH, int tileW, int mapH, int mapW, int viewW, int viewH,
			int count) {
		init(origX, origY, tileH, tileW, mapH, mapW, viewW, viewH, count);
	}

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

		// Only one key is handled per frame. Keys 8 and 2 step a whole column, keys 6 and 4 step
		// one item, and all of them wrap around at both ends.
		if (GameState.keys[8]) {
			selectedIndex = selectedIndex + tileRows;
			if (selectedIndex >= itemCount)
				selectedIndex = 0;
		} else {
			if (GameState.keys[2]) {
				selectedIndex = selectedIndex - tileRows;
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

		if ((GameState.keys[4] || GameState.keys[6]) || (GameState.keys[8] || GameState.keys[2])) {
			moved = true;
			GameState.currentScreen.setFocusIndex(selectedIndex, true);
			// The keys are cleared so the same press is not handled again on the next frame.
			GameState.keys[4] = false;
			GameState.keys[6] = false;
			GameState.keys[8] = false;
			GameState.keys[2] = false;
		}

		if (GameState.touching) {
			if (GameState.pointerPressed
					&& GameState.hit(originX, originY, mapHeight, viewWidth)) {
				GameState.pointerPressed = false;
				touchStartTime = System.currentTimeMillis();
				startOffsetX = offsetX;
				startOffsetY = offsetY;
				dragging = true;
				scrollSpeed = 0;
			}

			// Measured in tens of milliseconds, so under 20 means the touch began less than 200 ms
			// ago.
			long touchHeldTime = (System.currentTimeMillis() - touchStartTime) / 10L;

			if (dragging) {
				int deltaX = GameState.dragDeltaY();
				int deltaY = GameState.dragDeltaX();

				if (GameState.pointerDragged) {
					// The swipe start is sampled again every third tick, so the release speed
					// reflects only the last few frames.
					if (GameState.frameCount % 3 == 0) {
						startCursorX = GameState.pointerY;
						dragStartTick = frameTick;
					}

					scrollSpeed = 0;
					targetX = startOffsetX + deltaX;
					targetY = startOffsetY + deltaY;

					// dragging beyond the edges moves at half speed
					if (targetX < 0 || targetX > maxOffsetX)
						targetX = startOffsetX + deltaX / 2;
					if (targetY < 0 || targetY > maxOffsetY)
						targetY = startOffsetY + deltaY / 2;

					offsetX = targetX;
					offsetY = targetY;

					if (touchHeldTime < 20) {
						selectedIndex = ((targetX + GameState.pointerY) - originY) / tileWidth * tileRows;
						if (tileRows > 1)
							selectedIndex += ((targetY + GameState.pointerX) - originX) / tileHeight;

						if (selectedIndex < 0)
							selectedIndex = 0;
						if (selectedIndex >= tileCols * tileRows)
							selectedIndex = tileCols * tileRows - 1;

						pendingSnap = true;
						GameState.currentScreen.setFocusIndex(selectedIndex, false);
					}

					if (ImageFactory.abs(deltaX) < 20 * DisplayScale.scale
							&& ImageFactory.abs(deltaY) < 20 * DisplayScale.scale) {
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
					if (ImageFactory.abs(startCursorX - GameState.pointerY) > 40
							&& elapsedTicks < 10 && targetX > 0 && targetX < maxOffsetX) {
						// Pixels per tick, times 10: 60 pixels in 5 ticks gives 120.
						scrollSpeed = (startCursorX - GameState.pointerY) / elapsedTicks * 10;
					}

					dragStartTick = -1;

					if (ImageFactory.abs(deltaX) < 20 * DisplayScale.scale
							&& ImageFactory.abs(deltaY) < 20 * DisplayScale.scale) {
						GameState.currentScreen.setFocusIndex(selectedIndex, pendingSnap);
						pendingSnap = false;
						GameState.currentScreen.setActive(false);
					}
				}
			}
		}

		if (moved) {
			clampOffset();
		}
	}

	private void clampOffset() {
		// Centres the selected column. With tileWidth 40 and viewWidth 200, column 3 gives 120 -
		// 100 + 20 = 40, which is then clamped to [0, maxOffsetX].
		targetX = (selectedIndex / tileRows) * tileWidth - viewWidth / 2 + tileWidth / 2;
		if (targetX < 0)
			targetX = 0;
		if (targetX > maxOffsetX)
			targetX = maxOffsetX;
		// The first column and anything past the last column jump at once; other columns ease in
		// through animate.
		if (selectedIndex / tileRows > tileCols - 1 || selectedIndex / tileRows == 0) {
			offsetX = targetX;
		}

		targetY = (selectedIndex % tileRows) * tileHeight - viewHeight / 2 + tileHeight / 2;
		if (targetY < 0)
			targetY = 0;
		if (targetY > maxOffsetY)
			targetY = maxOffsetY;
		if (selectedIndex % tileRows > tileRows - 1 || selectedIndex % tileRows == 0) {
			offsetY = targetY;
		}
	}

	public final void animate() {
		if (GameState.menu.visible)
			return;
		if (GameState.dialog != null)
			return;

		if (scrollSpeed != 0) {
			// Past an edge the fling loses an extra quarter per frame and stops once it is near
			// zero.
			if (offsetX < 0 || offsetX > maxOffsetX) {
				scrollSpeed = scrollSpeed - scrollSpeed / 4;
				offsetX += scrollSpeed / 20;
				if (scrollSpeed / 10 <= 1)
					scrollSpeed = 0;
			}
			if (offsetX < 0) {
				// Overscroll is capped at half the view width, and the target then springs back to
				// the edge.
				if (offsetX < -(viewWidth / 2)) {
					offsetX = -(viewWidth / 2);
					targetX = 0;
					scrollSpeed = 0;
				}
			} else if (offsetX > maxOffsetX) {
				if (offsetX > maxOffsetX + viewWidth / 2) {
					offsetX = maxOffsetX + viewWidth / 2;
					targetX = maxOffsetX;
					scrollSpeed = 0;
				}
			} else {
				offsetX += scrollSpeed / 10;
			}

			targetX = offsetX;
			// A fling decays by a tenth per frame and stops once it is below 10.
			scrollSpeed = scrollSpeed - scrollSpeed / 10;
			if (scrollSpeed / 10 == 0)
				scrollSpeed = 0;
		} else if (offsetX < 0) {
			targetX = 0;
		} else if (offsetX > maxOffsetX) {
			targetX = maxOffsetX;
		}

		// ease the offsets toward their targets in fixed-point steps
		if (offsetX != targetX) {
			// Fixed point with 4 fraction bits: each frame covers a quarter of the gap and the low
			// bits carry over. A gap of 40 gives 160, so the offset moves 10 and the velocity
			// keeps 0.
			accelX = targetX - offsetX << 2;
			velocityX += accelX;
			offsetX += velocityX >> 4;
			velocityX &= 15;
		}

		if (offsetY != targetY) {
			accelY = targetY - offsetY << 2;
			velocityY += accelY;
			offsetY += velocityY >> 4;
			velocityY &= 15;
		}
	}
}
