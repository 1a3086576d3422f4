package unnamed;

import javax.microedition.lcdui.Graphics;

import encode.SpriteSheet;

/**
 * An animation shown on an avatar (ownerId) for a number of frames.
 */
final class Effect {
	int ownerId;
	SpriteSheet sheet;
	int frames;
	private int frame;

	void update() {
		if (frame < frames) {
			frame++;
		}
		else {
			CityScreen.effects.removeElement(this);
		}
	}

	void paint(Graphics g) {
		Avatar owner = World.findCharacter(ownerId);
		if (sheet != null && owner != null) {
			sheet.drawFrame(frame, owner.posX * Screen.scale, owner.posY * Screen.scale, 0, Graphics.HCENTER | Graphics.BOTTOM, g);
		}
	}
}
