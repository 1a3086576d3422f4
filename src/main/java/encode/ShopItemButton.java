/*
 * A shop grid cell. paint draws the offer's icon, and activate refreshes GridMenu2's messages with
 * the offer's title, the product's value and the battle status text.
 */
package encode;

import javax.microedition.lcdui.Graphics;

final class ShopItemButton extends TextButton {
	private final PriceEntry offer;
	private final int index;
	private final Item product;

	ShopItemButton(String label, Action action, PriceEntry offer, int index, Item product) {
		super(label, action);
		this.offer = offer;
		this.index = index;
		this.product = product;
	}

	public final void paint(Graphics g, int x, int y) {
		// Centres the offer's icon inside a GridMenu2 cell.
		this.offer.draw(g, x + GridMenu2.cellSize / 2, y + GridMenu2.cellSize / 2);
	}

	public final void activate() {
		// Runs only when GridMenu2 is flagged for redraw and is selecting this offer. Offers are
		// numbered after ShopState's entries, so 3 entries and selection 5 match index 2.
		if (GridMenu2.needsRedraw && this.index == GridMenu2.selection - ShopState.entries.size()) {
			GridMenu2.clearMessages();
			GridMenu2.addMessage(this.offer.title);
			GridMenu2.addMessage(Strings.valuePrefix + this.product.value);
			GridMenu2.addMessage(BattleScene.getStatusText());
		}
	}
}
