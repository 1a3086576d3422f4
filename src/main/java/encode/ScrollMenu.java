/*
 * Each show method sets the layout, resets any fling and stores the items. After that, update runs
 * once per frame to read keys and the pointer and to set the selection and scrollTarget. A short
 * tap runs the tapped item's action through selectCurrent, and a fast release starts a fling.
 * animate moves scrollOffset, yShift and baseTop toward their resting values, and paintMenu draws
 * either layout from those fields. Taps are tested against the same rectangle that the vertical
 * layout draws as its frame.
 */
package encode;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import encode.main.GameState;

/**
 * Pop-up menu in two layouts. showAt builds a horizontal strip (horizontal is true) and
 * showMenu builds a vertical list (horizontal is false). Both slide up from below because yShift
 * starts at the screen height.
 */
public final class ScrollMenu extends DisplayScale {

    /**
     * Set by both show methods and cleared by selectCurrent just before the chosen action runs.
     */
    public boolean visible;
    /**
     * Limit on overscroll: animate stops a fling at half this value beyond either end. Horizontal
     * mode sets it to the width, vertical mode to the height.
     */
    private int edgeMargin;
    public int left;
    public int top;
    public int width;
    public int height;
    /**
     * In the horizontal strip this is the step between items along x; selection, scrolling and
     * drawing all divide by it.
     */
    private int rowHeight;
    /**
     * The top edge of the vertical list as drawn and hit-tested. animate moves it toward top, so
     * the list rises from one row above the bottom of the screen.
     */
    private int baseTop;
    public boolean horizontal = false;
    private Vector items;
    public static Painter sharedPainter;
    /**
     * Vertical offset added by paintMenu. It starts at the screen height and animate halves it
     * toward 0.
     */
    private int yShift;
    private int itemCount = 0;
    private int selectedIndex;
    /**
     * Current scroll in pixels. scrollTarget is where animate eases it to. scrollFraction keeps
     * the 1/16-pixel remainder of each easing step.
     */
    private int scrollOffset;
    private int scrollTarget;
    private int scrollFraction;
    private int scrollDelta;
    public static Action pendingAction;
    /**
     * Static item ids, one per row of the vertical list; -1 means that row has no icon.
     */
    private static short[] iconIds;
    private int maxScroll;
    /**
     * Set when the pointer is released after a quick swipe. animate moves the scroll by it and
     * shrinks it each frame.
     */
    private int flingVelocity;
    private boolean touching = false;
    /**
     * Press time in units of 10 ms.
     */
    private long touchTime;
    /**
     * Pointer y sampled every third frame while dragging; the release compares against it to
     * measure swipe speed.
     */
    private int sampleY;
    /**
     * scrollOffset at the moment of the press; a drag moves the view relative to it.
     */
    private int dragStart = 0;
    private long frameCounter;
    /**
     * frameCounter value of the last drag sample, or -1 after a release.
     */
    private long lastTouchFrame;

    public ScrollMenu() {
        createCommands();
    }

    public final void createCommands() {
        leftCommand = new TextButton(Strings.backText, new ResetAction5(this));
        rightCommand = new TextButton(Strings.selectText, new LoadAction(this));
    }

    /**
     * Lays out a single-row strip that sits just above the bottom bar. An empty vector returns at
     * once and leaves every field unchanged. scrollOffset and scrollTarget keep their old values.
     */
    public final void showAt(Vector items, int centerX, int itemWidth, int rowHeight) {
        if (items.size() == 0) {
            return;
        }
        this.itemCount = items.size();
        this.yShift = GameState.screenHeight;
        this.horizontal = true;
        this.visible = true;

        // Example: 4 items with itemWidth 30 and border 3 give 120 + 6 + 4 = 130, capped at the
        // screen width.
        this.width = (itemCount * itemWidth + border * 2 + 4);
        if (this.width > GameState.screenWidth) {
            this.width = GameState.screenWidth;
        }
        this.left = centerX - width / 2;
        this.height = (border * 2 + rowHeight + 4);
        // Only the left edge is kept on screen.
        if (this.left < 0) {
            this.left = 0;
        }
        this.top = GameState.screenHeight - GameState.bottomBarHeight - this.height;
        this.baseTop = this.top;
        this.rowHeight = rowHeight;
        this.items = items;

        // The previous selection is kept if it still fits the new items; otherwise it goes back to
        // 0.
        clampSelection();

        // How far the strip can scroll: full item span minus the inner width. For example, 10
        // items with rowHeight 30, width 130 and border 3 give 300 - 120 = 180.
        this.maxScroll = this.itemCount * this.rowHeight - (this.width - border * 2 - 4);
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }

        this.edgeMargin = this.width;
        pendingAction = null;

        iconIds = null;
    }

    /**
     * Any index outside 0..itemCount-1, whether negative or too large, resets to 0. For example,
     * index 7 with 5 items becomes 0.
     */
    private void clampSelection() {
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        if (this.selectedIndex >= this.itemCount) {
            this.selectedIndex = 0;
        }
    }

    /**
     * showMenu clears iconIds, so the icons must be stored after it. The extra row-height of width
     * makes room for the icon column.
     */
    public final void showWithIcons(Vector entries, short[] icons) {
        showMenu(entries, 0);
        iconIds = icons;
        if (icons != null) {
            this.width += this.rowHeight;
        }
    }

    /**
     * Width is the widest text plus 20, clamped between a third of the screen and the screen width
     * minus 4. Height is the row count times rowHeight plus 4, with at most five rows visible. For
     * example, 8 items with rowHeight 20 give height 104 and maxScroll 60.
     */
    public final void showMenu(Vector items, int alignment) {
        if (items.size() == 0) {
            return;
        }

        this.rowHeight = BaseScreen.rowHeight;
        iconIds = null;

        this.yShift = GameState.screenHeight;
        this.items = items;
        this.itemCount = this.items.size();
        this.height = 0;
        this.width = 0;

        for (int index = 0; index < this.itemCount; ++index) {
            TextButton entry = (TextButton) this.items.elementAt(index);
            int textWidth;
            if ((textWidth = GameState.menuFont.stringWidth(entry.text) + 20) > this.width) {
                this.width = textWidth;
            }
            this.height += this.rowHeight;
        }

        if (this.width < GameState.screenWidth / 3) {
            this.width = GameState.screenWidth / 3;
        }

        // The upper clamp runs second, so it wins on screens too narrow for both limits.
        if (this.width > GameState.screenWidth - 4) {
            this.width = GameState.screenWidth - 4;
        }

        this.height += 4;

        // 0 aligns to the left with a margin of 2, or 4 when displayMode is nonzero. 1 aligns to
        // the right. Any other value centres the list.
        if (alignment == 0) {
            this.left = 2 * (GameState.displayMode != 0 ? 2 : 1);
        } else if (alignment == 1) {
            this.left = GameState.screenWidth - this.width - 2;
        } else {
            this.left = (GameState.screenWidth >> 1) - (this.width >> 1);
        }

        if (this.itemCount > 5) {
            this.height = this.rowHeight * 5 + 4;
        }

        // Rests above the bottom bar and frame border; screens under 200 px tall move it 10 px
        // lower.
        this.top = GameState.screenHeight - this.height - DisplayScale.border - GameState.bottomBarHeight;
        if (GameState.screenHeight < 200) {
            this.top += 10;
        }

        // Start position for the rise animation toward top.
        this.baseTop = GameState.screenHeight - rowHeight;
        this.horizontal = false;
        this.visible = true;
        // Unlike showAt, this always starts at the first item with the scroll at 0.
        this.selectedIndex = 0;

        this.maxScroll = (this.itemCount - 5) * this.rowHeight;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }

        this.scrollTarget = 0;
        this.scrollOffset = 0;

        if (GameState.popup != null) {
            GameState.popup = null;
        }

        pendingAction = null;
        this.edgeMargin = this.height;
    }

    /**
     * visible is cleared before the action runs, so an action that opens another menu through
     * showMenu leaves the menu visible.
     */
    private void selectCurrent() {
        this.horizontal = false;
        this.visible = false;
        ((TextButton) this.items.elementAt(this.selectedIndex)).action.execute();
    }

    public final void update() {
        ++this.frameCounter;
        boolean moved = false;
        // Keys 2/4 step back and keys 8/6 step forward, wrapping at both ends. A move recentres
        // the view further down.
        if (GameState.isKeyPressed(2) || GameState.isKeyPressed(4)) {
            this.selectedIndex--;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.itemCount - 1;
            }
            // A key move always shows the highlight again, even if a drag had hidden it.
            this.selectionHidden = false;
            moved = true;
        } else if (GameState.isKeyPressed(8) || GameState.isKeyPressed(6)) {
            this.selectedIndex++;
            if (this.selectedIndex > this.itemCount - 1) {
                this.selectedIndex = 0;
            }
            this.selectionHidden = false;
            moved = true;
        }

        // A press inside the drawn frame (with the same margins that paintMenu uses) is consumed
        // and starts a touch.
        if (GameState.pointerPressed && GameState.isPointerInside(this.left - 2, this.baseTop - 7, this.width + 4, this.height + 15)) {
            GameState.pointerPressed = false;
            this.dragStart = this.scrollOffset;
            this.touching = true;
            this.touchTime = System.currentTimeMillis() / 10L;
        }

        if (this.touching) {
            // The drag is measured along the list axis: y for the vertical list, x for the strip.
            int drag = GameState.dragDeltaY();
            if (this.horizontal) {
                drag = GameState.dragDeltaX();
            }

            long elapsed = System.currentTimeMillis() / 10L - this.touchTime;
            if (GameState.pointerDragged) {
                if (GameState.frameCount % 3 == 0) {
                    this.sampleY = GameState.pointerY;
                    this.lastTouchFrame = this.frameCounter;
                }

                this.flingVelocity = 0;
                // Drags under 20*scale px count as pointing, so the highlight follows the pointer.
                // For example, scrollTarget 40, pointer 25 px below baseTop and rowHeight 20 give
                // (40 + 25) / 20 = 3.
                if (Math.abs(drag) < 20 * scale) {
                    int index = (this.scrollTarget + GameState.pointerY - this.baseTop) / this.rowHeight;
                    if (this.horizontal) {
                        index = (this.scrollTarget + GameState.pointerX - this.left) / this.rowHeight;
                    }

                    this.selectedIndex = index;
                    this.clampSelection();
                }

                // A larger drag hides the highlight. One held between 100 and 200 ms with little
                // movement shows it again.
                if (ImageFactory.abs(drag) >= 20 * scale) {
                    this.selectionHidden = true;
                } else if (elapsed > 10L && elapsed < 20L) {
                    this.selectionHidden = false;
                }

                // Past either end the view moves at a third of the drag, giving a rubber-band
                // feel. For example, dragStart 0 and drag -30 give -10.
                this.scrollTarget = this.dragStart + drag;
                if (this.scrollTarget < 0 || this.scrollTarget > this.maxScroll) {
                    this.scrollTarget = this.dragStart + drag / 3;
                }

                // The view follows the finger directly, with no easing, while dragging.
                this.scrollOffset = this.scrollTarget;
            }

            if (GameState.pointerReleased && GameState.isPointerInside(this.left - 2, this.baseTop - 7, this.width + 4, this.height + 15)) {
                int frames = (int) (this.frameCounter - this.lastTouchFrame);
                int dragDelta;
                // A fling starts only after more than 40 px of travel since the last sample within
                // 10 frames, and only while the view is inside its bounds. For example, 60 px over
                // 3 frames gives 60 / 3 * 10 = 200.
                if (ImageFactory.abs(dragDelta = this.sampleY - GameState.pointerY) > 40 && frames < 10) {
                    if (this.scrollTarget > 0 && this.scrollTarget < this.maxScroll) {
                        this.flingVelocity = dragDelta / frames * 10;
                    }
                }

                this.lastTouchFrame = -1L;
                // A short tap selects the row under the pointer and runs it. A tap under 100 ms
                // always counts, even if the highlight was hidden.
                if (Math.abs(drag) < 20 * scale) {
                    if (elapsed <= 10L) {
                        this.selectionHidden = false;
                    }

                    if (!this.selectionHidden) {
                        this.selectedIndex = (this.scrollTarget + GameState.pointerY - this.baseTop) / this.rowHeight;
                        if (this.horizontal) {
                            this.selectedIndex = (this.scrollTarget + GameState.pointerX - this.left) / this.rowHeight;
                        }
                        clampSelection();
                        selectCurrent();
                    }
                }
            }
        }

        // Any release ends the touch, even one outside the menu.
        if (GameState.pointerReleased) {
            this.touching = false;
        }

        // Keyboard moves centre the selected row where the bounds allow. For example, index 6 with
        // rowHeight 20 and height 104 gives 120 - 52 + 10 = 78, which is capped to a maxScroll of
        // 60.
        if (moved) {
            this.scrollTarget = this.selectedIndex * this.rowHeight - this.height / 2 + this.rowHeight / 2;
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            } else if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }
        }

        super.handleInput();
    }

    public final void paintMenu(Graphics graphics) {
        graphics.translate(0, this.yShift);
        if (this.horizontal) {
            int firstIndex;
            GameState.resetClip(graphics);
            GameState.framePainter.drawFrame(graphics, this.left, this.top, this.width, this.height);
            // Moves into the content area inside the border and 2 px padding, clips to it, then
            // shifts by the scroll.
            graphics.translate(this.left + border + 2, this.top + border + 2);
            graphics.setClip(0, 0, this.width - border * 2 - 4, this.height - border * 2 - 4);
            graphics.translate(-this.scrollOffset, 0);
            // Only items that can be seen are drawn. For example, scrollOffset 45, rowHeight 30
            // and width 130 draw indices 1 up to, but not including, 7, capped at itemCount.
            if ((firstIndex = this.scrollOffset / this.rowHeight) < 0) {
                firstIndex = 0;
            }
            int lastIndex;
            if ((lastIndex = firstIndex + this.width / this.rowHeight + 2) > this.itemCount) {
                lastIndex = this.itemCount;
            }
            if (!this.selectionHidden) {
                // The highlight is drawn before the items so they sit on top of it.
                FrameRenderer.progressFrame(graphics, this.selectedIndex * this.rowHeight, 0, this.rowHeight, this.rowHeight);
            }

            for (int index = firstIndex; index < lastIndex; ++index) {
                ((TextButton) this.items.elementAt(index)).paint(graphics, index * this.rowHeight + this.rowHeight / 2, this.rowHeight / 2);
            }

            if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
                TextButton current = (TextButton) this.items.elementAt(this.selectedIndex);
                // Widens the clip so the caption above the strip, outside the content area, can be
                // drawn.
                graphics.setClip(this.scrollOffset - 50, -100, this.scrollOffset + GameState.screenWidth + 100, this.height + 200);
                int centerX = this.selectedIndex * this.rowHeight + this.rowHeight / 2;
                // Only when the strip is wider than the screen is the caption's centre moved so
                // its text stays within the scrolled view, with a 15 px right margin.
                if (this.itemCount * this.rowHeight + border * 2 + 10 > GameState.screenWidth) {
                    int halfWidth = GameState.titleFont.stringWidth(current.text) / 2;
                    if (centerX - halfWidth < this.scrollOffset) {
                        centerX = this.scrollOffset + halfWidth;
                    } else if (centerX + halfWidth > GameState.screenWidth + this.scrollOffset - 15) {
                        centerX = GameState.screenWidth + this.scrollOffset - halfWidth - 15;
                    }
                }
                GameState.titleFont.drawString(graphics, current.text, centerX, -DisplayScale.lineHeight - DisplayScale.border - 6, 2);
            }

            GameState.resetClip(graphics);
        } else if (this.itemCount != 0) {
            // Resets the translation to the origin, which also discards yShift. The vertical
            // list's rise comes from baseTop instead.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            GameState.resetClip(graphics);
            GameState.framePainter.drawFrame(graphics, this.left - 2, this.baseTop - 7, this.width + 4, this.height + 15);
            graphics.setClip(this.left, this.baseTop, this.width, this.height);
            graphics.translate(this.left + 3, this.baseTop + 1);
            graphics.translate(0, -this.scrollOffset);
            // Centres the text vertically within each row.
            int rowOffset = (this.rowHeight - textHeight) / 2;
            
            for(int index = 0; index < this.itemCount; ++index) {
                graphics.setColor(0);
                if (!this.selectionHidden && index == this.selectedIndex) {
                    PanelRenderer.drawSelection(graphics, 0, index * this.rowHeight, this.width - 6, this.rowHeight);
                }

                short iconWidth = 0;
                // An icon is drawn only when the row has an id other than -1 and the item exists.
                // That item's kind value then shifts the text to the right.
                if (iconIds != null && index < iconIds.length && iconIds[index] != -1 && ItemFactory.getItem(iconIds[index]) != null) {
                    iconWidth = ItemFactory.getItem(iconIds[index]).kind;
                    ItemFactory.drawIcon(graphics, iconIds[index], 3, index * this.rowHeight + rowOffset + 1, 0);
                }
                
                PanelRenderer.drawText(graphics, ((TextButton) this.items.elementAt(index)).text, iconWidth + 5, index * this.rowHeight + rowOffset, 0);
            }
        }

        super.paint(graphics);
    }
    
    public final void animate() {
		if (this.yShift != 0) {
			// An arithmetic right shift rounds toward minus infinity, so a positive shift shrinks
			// to 0. For example, 5 goes to 2, then 1, then 0.
			this.yShift += -this.yShift >> 1;
		}

		if (this.yShift == -1) {
			this.yShift = 0;
		}

		if (this.flingVelocity != 0) {
			// Past an edge the fling loses a quarter of its speed each frame and moves at only
			// 1/20 of it.
			if (this.scrollOffset < 0 || this.scrollOffset > this.maxScroll) {
				this.flingVelocity -= this.flingVelocity / 4;
				this.scrollOffset += this.flingVelocity / 20;
				if (this.flingVelocity / 10 <= 1) {
					this.flingVelocity = 0;
				}
			}

			// Overscroll is capped at half of edgeMargin; the fling then stops and the target
			// returns to the nearest end.
			if (this.scrollOffset < 0) {
				if (this.scrollOffset < -this.edgeMargin / 2) {
					this.scrollOffset = -this.edgeMargin / 2;
					this.scrollTarget = 0;
					this.flingVelocity = 0;
				}
			} else if (this.scrollOffset > this.maxScroll) {
				if (this.scrollOffset > this.maxScroll + this.edgeMargin / 2) {
					this.scrollOffset = this.maxScroll + this.edgeMargin / 2;
					this.scrollTarget = this.maxScroll;
					this.flingVelocity = 0;
				}
			} else {
				// Inside the bounds each frame moves by a tenth of the velocity.
				this.scrollOffset += this.flingVelocity / 10;
			}

			this.scrollTarget = this.scrollOffset;
			// The velocity then decays by 10% and stops once its magnitude falls under 10. For
			// example, 200 moves the view 20 px, then decays to 180.
			this.flingVelocity -= this.flingVelocity / 10;
			if (this.flingVelocity / 10 == 0) {
				this.flingVelocity = 0;
			}
		} else if (this.scrollOffset < 0) {
			this.scrollTarget = 0;
		} else if (this.scrollOffset > this.maxScroll) {
			this.scrollTarget = this.maxScroll;
		}

		if (this.scrollOffset != this.scrollTarget) {
			// Fixed-point easing with 4 fractional bits. Each frame moves a quarter of the
			// remaining distance, and the low bits carry over. For example, offset 0 and target 60
			// give 240 / 16 = 15 px.
			this.scrollDelta = this.scrollTarget - this.scrollOffset << 2;
			this.scrollFraction += this.scrollDelta;
			this.scrollOffset += this.scrollFraction >> 4;
			this.scrollFraction &= 15;
		}

		if (this.baseTop > this.top) {
			int step;
			// baseTop rises by a quarter of its gap to top each frame, at least 1 px. For example,
			// a gap of 100 gives 25.
			if ((step = this.baseTop - this.top >> 2) <= 0) {
				step = 1;
			}

			this.baseTop -= step;
		} else {
			this.baseTop = this.top;
		}
	}

    // Lets the menu's command actions run the current selection.
    static void triggerSelection(ScrollMenu menu) {
        menu.selectCurrent();
    }

    /**
     * Same as triggerSelection.
     */
    static void invokeSelect(ScrollMenu menu) {
        triggerSelection(menu);
    }

    /**
     * Both show and showItems just call showMenu.
     */
    public final void show(Vector items, int alignment) {
        showMenu(items, alignment);
    }

    public final void showItems(Vector items, int alignment) {
        showMenu(items, alignment);
    }

    final int getSelectedIndex() {
        return selectedIndex;
    }
}
