package encode;

import javax.microedition.lcdui.Graphics;

final class SpriteMover extends MoverBase {

	private final Sprite3 sprite;

	SpriteMover(Sprite3 sprite) {
		this.sprite = sprite;
	}

	public void draw(final Graphics g) {
		// The pellet is a filled rectangle of the sprite's width and height.
		ProgressBar.fillRectColor(sprite.posX * DisplayScale.scale, sprite.posY * DisplayScale.scale,
				sprite.width, sprite.height, 0x5a5b06, g);
	}

	public void update() {
		// While above ground, velocity is added each tick and velocityY grows by 1 as gravity. On
		// reaching groundY both velocities are zeroed.
		if (sprite.posY < sprite.groundY) {
			sprite.posX += sprite.velocityX;
			sprite.posY += sprite.velocityY;
			sprite.velocityY++;
		} else {
			sprite.velocityX = 0;
			sprite.velocityY = 0;
		}
	}

}
