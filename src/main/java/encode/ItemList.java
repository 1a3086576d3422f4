package encode;

import java.util.Vector;

import encode.main.GameState;

/**
 * A list of item icons (Sprite2) shown in the popup menu by name; choosing one shows its detail.
 */
final class ItemList {
	Vector entries = new Vector();

	static int getSelectedIndex(ItemList list) {
		return GameState.menu.getSelectedIndex();
	}

	static void showItem(Sprite2 item) {
		GameScreen.open(item.itemId);
	}

	/** Shows the entries again. */
	void refresh() {
		Vector rows = new Vector();
		for (int i = 0; i < entries.size(); i++) {
			rows.addElement(new TextButton(((Sprite2) entries.elementAt(i)).label, new SelectItemAction2(this)));
		}
		GameState.menu.show(rows, 0);
	}

	void release() {
		entries.removeAllElements();
	}
}
