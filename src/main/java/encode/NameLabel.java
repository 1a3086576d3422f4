/*
 * Floating map label with a bobbing animation. update cycles an 8-step phase, and paint draws the
 * background image, animation frame 0 and the text at pixel positions scaled by Sprite.unitSize.
 * Drawing happens only when the label is inside the camera view and audio flag 1 is not set.
 */
package encode;

import javax.microedition.lcdui.Graphics;

public final class NameLabel extends Entity {
	private String label;
	private byte frame;

	public NameLabel(String label, int x, int y) {
		super((byte) 0);
		this.posX = x;
		this.posY = y;
		this.label = label;
		// A random starting phase keeps labels from bobbing in lockstep.
		this.frame = (byte) MathUtil.nextInt(8);
	}

	public final void update() {
		// The phase steps 0 to 7 and wraps to 0.
		this.frame = (byte) (this.frame + 1);
		if (this.frame >= 8) {
			this.frame = 0;
		}
	}

	public final void paint(Graphics g) {
		// Nothing is drawn while flag 1 equals 1.
		if (AudioService.getInstance().flags[1] != 1) {
			GridMenu.getInstance();
			// The visible area is inclusive on all edges and extends 10 extra pixels below the
			// screen height.
			if(((this.posX*Sprite.unitSize) >= ViewportCamera.getInstance().offsetX && (this.posX*Sprite.unitSize) <= (ViewportCamera.getInstance().offsetX + encode.main.GameState.screenWidth ))
					&& ((this.posY*Sprite.unitSize) >= ViewportCamera.getInstance().offsetY && (this.posY*Sprite.unitSize) <= (ViewportCamera.getInstance().offsetY + encode.main.GameState.screenHeight + 10 ))) {
				// Anchor 3 centers the image on the label point.
				g.drawImage(GameStatus.labelImage, this.posX * Sprite.unitSize,
						this.posY * Sprite.unitSize, 3);
				if (SessionHolder.getInstance().animation != null) {
					// frame / 2 adds 0 to 3 units of bob. Example: posY 100 and frame 5 give row
					// 92 before scaling.
					SessionHolder.getInstance().animation
							.drawFrame(
									0,
									this.posX * Sprite.unitSize,
									(this.posY - 10 + this.frame / 2)
											* Sprite.unitSize, 0, 33, g);
				}
				// The text sits 22 units above the animation and shares its bob.
				encode.main.GameState.font.drawString(g, this.label, this.posX
						* Sprite.unitSize,
						(this.posY - 32 + this.frame / 2)
								* Sprite.unitSize, 2);
			}
		}
	}
}
