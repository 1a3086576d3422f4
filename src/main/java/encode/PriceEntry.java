package encode;

import javax.microedition.lcdui.Graphics;

/**
 * A shop offer: an item id, its title and its price in the two currencies. It draws as the
 * item's icon.
 */
public final class PriceEntry {
	public int id;
	public String title;
	public int price;
	public int altPrice;
	/** What the item works on: 4 an animal, which shows it at work (ConnectAction). */
	public int type;

	public void draw(Graphics g, int x, int y) {
		ItemFactory.draw(g, id, x, y, Graphics.HCENTER | Graphics.VCENTER);
	}

	public void paint(Graphics g, int x, int y) {
		draw(g, x, y);
	}
}
