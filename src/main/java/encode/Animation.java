/*
 * Animation strip stored as one image with frames stacked top to bottom, each frameWidth by
 * frameHeight pixels. The constructor derives the frame count from the image height, and both
 * drawFrame overloads cut frame n out of the strip with Graphics.drawRegion.
 */
package encode;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Animation {
	public int frameWidth;
	public int frameHeight;
	public int frameCount;
	public Image image;

	public Animation(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		// Integer division drops any partial frame at the bottom: a 100px tall image with 32px
		// frames gives 3 frames. frameHeight must be nonzero or this throws ArithmeticException.
		this.frameCount = (image.getHeight() / frameHeight);
	}

	public static Animation load(String name, int frameWidth, int frameHeight) {
		return new Animation(ImageLoader.load(name), frameWidth, frameHeight);
	}

	public final void drawFrame(int frame, int x, int y, int transform, int anchor,
			Graphics g) {
		// Out-of-range frames draw nothing here; the overload below does no such check.
		if ((frame >= 0) && (frame < this.frameCount)) {
			// Frame n starts at y = n * frameHeight, so frame 2 of a 32px strip is read from y 64.
			g.drawRegion(this.image, 0, frame * this.frameHeight,
					this.frameWidth, this.frameHeight, transform, x, y, anchor);
		}
	}

	public final void drawFrame(int frame, int x, int y, int transform, Graphics g) {
		// Anchor 0 is passed, which MIDP treats as top-left.
		g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth,
				this.frameHeight, transform, x, y, 0);
	}
}
