package encode;

import encode.main.GameMidlet;

import javax.microedition.lcdui.Graphics;

final class SelectListItem extends TextButton {
	private final int index;
	private final String[] names;

	SelectListItem(String text, Action action, int index, String[] names) {
		super(text, action);
		this.index = index;
		this.names = names;
	}

	public final void paint(Graphics g, int x, int y) {
		// Draws the icon for this index centred in its grid cell.
		BattleScene.icons.drawFrame(this.index, x
                              + GridMenu2.cellSize / 2, y
                              + GridMenu2.cellSize / 2, 0, 3, g);
	}

	public final void activate() {
		// Fills the message box only when a redraw is pending and the selection, counted past the
		// inventory items, lands on this entry.
		if (GridMenu2.needsRedraw && GridMenu2.selection - Backpack.items.size() == this.index) {
			GridMenu2.clearMessages();
			GridMenu2
					.addMessage(Strings.titlePrefix + Strings.titles[this.index]);
			GridMenu2.addMessage(Strings.detailPrefix + this.names[this.index]
					+ Strings.detailSuffix);
			GridMenu2.addMessage(Strings.footerPrefix + GameMidlet.player.balance);
		}
	}
}
