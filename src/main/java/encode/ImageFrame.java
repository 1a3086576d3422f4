/*
 * Pairs an image with its size cached as shorts and a frame index, -1 when empty.
 */
package encode;

import javax.microedition.lcdui.Image;

public final class ImageFrame {

	public int frame;
	public Image image;
	public short width;
	public short height;

	public ImageFrame() {
		frame = -1;
	}

	public ImageFrame(Image img) {
		frame = -1;
		this.image = img;
		frame = 0;
		width = (short) img.getWidth();
		height = (short) img.getHeight();
	}
}
