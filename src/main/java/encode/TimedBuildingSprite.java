/*
 * Draws a timed building on a plot when it lies in the camera's horizontal view. While growth is
 * within the crop's full duration and state is not 100, flag overlays are drawn. For the plot
 * under the building cursor it also draws a panel with a percent bar, a remaining-time text and a
 * growth bar. Timing comes from progress in minutes and secondsGrown, checked against the frame's
 * ripeHours and spentHours.
 */
package encode;

import javax.microedition.lcdui.Graphics;

public final class TimedBuildingSprite extends Plot {
	/**
	 * Tile coordinates compared with the building cursor; drawing positions use posX and posY.
	 */
	public int tileX;
	public int tileY;

	public byte kind, state;

	public boolean hasLeftFlag, hasRightFlag, ready;

	/**
	 * Expected as 0 to 100 and scaled onto the upper 30-unit bar.
	 */
	public byte percent;

	/**
	 * Growth in minutes, compared with ripeHours*60 and with the full duration.
	 */
	public short progress;
	public long secondsGrown;

	public TimedBuildingSprite() {
		super((byte) 0);
	}

	public void paint(Graphics g) {

		// Nothing is drawn while buildingId is -1.
		if (buildingId == -1) {
			return;
		}

		// Skips drawing when the plot is more than 10 pixels outside the camera's horizontal
		// range.
		if (posX * Sprite.unitSize < ViewportCamera.getInstance().offsetX - 10
				|| this.tileX * Sprite.unitSize > ViewportCamera
						.getInstance().offsetX
						+ encode.main.GameState.screenWidth + 10) {
			return;
		}
		SpriteFrame crop = GameData.getFrame(buildingId);
		crop.drawFrame(g, stage, posX * Sprite.unitSize, posY
				* Sprite.unitSize, Graphics.BOTTOM | Graphics.HCENTER);
		// ripeHours 2 and spentHours 1 give 180. Overlays are hidden past that, at state 100, or when
		// progress is negative.
		final int duration = crop.ripeHours * 60 + crop.spentHours * 60;
		if (this.progress > duration || state == 100) {
			return;
		}
		if (progress<0) {
			return;
		}
		if (hasRightFlag) {
			g.drawImage(BuildingScreen.flagImages[1], (posX + 5) * Sprite.unitSize,
					(posY - 2) * Sprite.unitSize, Graphics.HCENTER | Graphics.VCENTER);
		}
		if (hasLeftFlag) {
			g.drawImage(BuildingScreen.flagImages[0], (posX - 7) * Sprite.unitSize,
					(posY) * Sprite.unitSize, Graphics.HCENTER | Graphics.VCENTER);
		}
		final int cursorX = BuildingScreen.cursor.x;
		final int cursorY = BuildingScreen.cursor.y;
		// Only the plot under the cursor gets the panel, anchored at the pixel origin of the
		// cursor tile.
		if (this.tileX == cursorX && this.tileY == cursorY) {
			final int basePixelX = cursorX * GameStatus.tileSize * Sprite.unitSize;
			final int basePixelY = cursorY * GameStatus.tileSize * Sprite.unitSize;
			crop.drawFrame(g, 7, basePixelX - 3, basePixelY - Sprite.unitSize
					* 40, Graphics.BOTTOM | Graphics.HCENTER);

			g.setColor(0x1);
			g.fillRect(basePixelX - Sprite.unitSize * 4, basePixelY
					- Sprite.unitSize * 38, Sprite.unitSize * 31,
					Sprite.unitSize * 5);
			g.setColor(0x00FF00);
			// percent 50 gives 50*30/100 = 15 units of the 30-unit bar; integer division rounds
			// down.
			g.fillRect(basePixelX - Sprite.unitSize * 3, basePixelY
					- Sprite.unitSize * 37, percent * 30 / 100
					* Sprite.unitSize, 3 * Sprite.unitSize);
			g.setColor(0x26582a);
			g.drawRect(basePixelX - Sprite.unitSize * 4, basePixelY
					- Sprite.unitSize * 38, Sprite.unitSize * 31,
					4 * Sprite.unitSize);
			// Remaining seconds are clamped at 0 and shown as hours:minutes without padding, so
			// 3700 shows 1:1.
			long secondsLeft = (crop.ripeHours * 60 * 60) - secondsGrown;
			long minutesLeft = crop.ripeHours * 60 - progress;
			String time = "";
			if (secondsLeft<0) {
				secondsLeft = 0;
			}
			time = time + secondsLeft / 60 / 60 + ":" + secondsLeft / 60 % 60;
			// Once progress reaches ripeHours*60, the time text is replaced by the done label. The
			// active variant is used when state > 0.
			if (minutesLeft <= 0) {
				time = Strings.doneLabel;
				if (state > 0) {
					time = Strings.doneActiveLabel;
				}
			}
			encode.main.GameState.infoText.drawText(g, time, basePixelX + Sprite.unitSize
					* 5, basePixelY - Sprite.unitSize * 49,
					0);
			
			// With progress 60 and ripeHours 2: 60*100/120 = 50, then 50*30/100 = 15. While running
			// the length is kept between 1 and 29, and reaches 30 only after progress passes
			// ripeHours*60.
			int len = progress * 100 / (crop.ripeHours * 60) * 30 / 100;
			if (len==0) {
				len = 1;
			}
			if (len>=30) {
				len = 29;
			}
			if (crop.ripeHours * 60 - progress <0) {
				len = 30;
			}
			g.setColor(0x1);
			g.fillRect(basePixelX - Sprite.unitSize * 4, basePixelY
					- Sprite.unitSize * 32, Sprite.unitSize * 31,
					Sprite.unitSize * 5);
			g.setColor(255, 255, 0);
			g.fillRect(basePixelX - Sprite.unitSize * 3, basePixelY
					- Sprite.unitSize * 31, len * Sprite.unitSize,
					3 * Sprite.unitSize);
			g.setColor(0x26582a);
			g.drawRect(basePixelX - Sprite.unitSize * 4, basePixelY
					- Sprite.unitSize * 32, Sprite.unitSize * 31,
					4 * Sprite.unitSize);
			
			{
				// With both flags, icon 0 sits at -2 units and icon 1 at 11; with only one flag,
				// icon 0 sits at 4 or icon 1 at 5.
				int count = 0;
				if (hasRightFlag) {
					count = 1;
					BuildingScreen.statusIcons.drawIcon(1, basePixelX + Sprite.unitSize
							* (5 + (hasLeftFlag ? 6 : 0)), basePixelY - Sprite.unitSize
							* (22), 0, g);
				}
				if (hasLeftFlag) {
					BuildingScreen.statusIcons.drawIcon(0, basePixelX + (4-count*6) * Sprite.unitSize, basePixelY - Sprite.unitSize * (22), 0, g);
				}


			}
		}

	}

}
