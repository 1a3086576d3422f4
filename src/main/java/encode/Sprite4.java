/*
 * Overlay animation that plays a SpriteDef's frame sequence once and removes itself. update
 * advances one frame per call and removes the sprite from the GameStatus list picked by kind once
 * the sequence ends or the def is missing. paint draws every part of the current frame scaled by
 * DisplayScale.scale. For kind 0 it also follows a building, removing itself if that building is
 * gone.
 */
package encode;

import javax.microedition.lcdui.Graphics;

public final class Sprite4 extends Overlay {

	public short resId;

	public short offsetX;

	public short offsetY = 0;

	public int mapId;

	public byte kind;

	private byte frameIndex;

	public Sprite4() {
		this.offsetX = 0;
		// Overlay layer 6.
		this.layer = 6;
		this.frameIndex = 0;
	}

	public final void update() {
		SpriteDef def;
		if ((def = ItemFactory.getSpriteDef(this.resId)) != null) {
			this.frameIndex++;
			// Removal once frameIndex reaches frames.length keeps it below that length while the
			// sprite stays listed.
			if (this.frameIndex < def.frames.length) {
				return;
			}
			removeFromList();
		} else {
			removeFromList();
		}
	}

	public final void paint(Graphics g) {
		SpriteDef def;
		if ((def = ItemFactory.getSpriteDef(this.resId)) != null) {
			if (this.kind == 0) {
				Sprite building;
				if ((building = GameStatus.findBuilding(this.mapId)) == null) {
					removeFromList();
					return;
				}
				// Kind 0 is anchored to the building with id mapId, shifted by offsetX and
				// offsetY.
				this.posX = building.posX + this.offsetX;
				this.posY = building.posY + this.offsetY;
			}
			SpriteFrame frame = def.spriteFrames[def.frames[this.frameIndex]];
			for (int i = 0; i < frame.offsetsX.length; i++) {
				byte partId = frame.partIds[i];
				// look up the image region with this part id
				SpritePart part = null;
				// Part ids are matched by linear search; the first match wins.
				for (int j = 0; j < def.parts.length; j++) {
					if (def.parts[j].id == partId) {
						part = def.parts[j];
						break;
					}
				}
				// Source and destination are both multiplied by the scale. Example: scale 2, srcX
				// 10, posX 50 and offset 3 read from x 20 and draw at x 106.
				g.drawRegion(def.image, part.srcX * DisplayScale.scale, part.srcY * DisplayScale.scale,
						part.width * DisplayScale.scale, part.height * DisplayScale.scale, 0,
						this.posX * DisplayScale.scale + frame.offsetsX[i] * DisplayScale.scale,
						this.posY * DisplayScale.scale + frame.offsetsY[i] * DisplayScale.scale, 0);
			}
		}
	}

	private void removeFromList() {
		// Kind picks the owning list; other kinds are left in place.
		switch (this.kind) {
		case 0:
			GameStatus.sprites.removeElement(this);
			break;
		case 1:
			GameStatus.units.removeElement(this);
			break;
		case 2:
			GameStatus.effects.removeElement(this);
			break;
		case 3:
			GameStatus.plots.removeElement(this);
			break;
		}
	}
}
