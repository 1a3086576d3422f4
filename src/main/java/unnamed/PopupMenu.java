package unnamed;

import java.util.Vector;

import encode.Action;
import encode.GridMenu;

/**
 * The older version's popup menu, shown on the program's grid menu (GridMenu).
 */
final class PopupMenu {
	/** The grid the entries are shown on. */
	static final GridMenu instance = GridMenu.getInstance();
	private static final PopupMenu popup = new PopupMenu();
	/** Set by the avatar menu after show: its entries leave the grid open. */
	boolean keepOpen;

	static PopupMenu getInstance() {
		return popup;
	}

	/** An entry of the grid; icon is the slot of the program's grid entries, which draw text. */
	MenuCommand createItem(String label, Action action, int icon) {
		return new MenuCommand(label, action);
	}

	void show(Vector entries) {
		instance.setItems(entries);
	}
}
