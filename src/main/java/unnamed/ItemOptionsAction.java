package unnamed;

import java.util.Vector;

import encode.Action;
import encode.GridMenu2;

import main.GameCanvas;

/**
 * The command of the inventory's tabs: moves the chosen item to the other tab (0 inventory, 1
 * storage). The inventory tab does not list items of the worn types 30, 40 and 50
 * (CityScreen.buildAvatarItems), so there the choice indexes the rest.
 */
final class ItemOptionsAction implements Action {
	private final Vector items;
	private final int tab;

	ItemOptionsAction(CityScreen screen, Vector items, int tab, int mode) {
		this.items = items;
		this.tab = tab;
	}

	public void execute() {
		Vector shown = new Vector();
		for (int i = 0; i < items.size(); i++) {
			Item item = (Item) items.elementAt(i);
			ItemTemplate template = ItemCatalog.get(item.templateId);
			if (tab != 0 || template != null && template.type != 30 && template.type != 40 && template.type != 50) {
				shown.addElement(item);
			}
		}
		if (GridMenu2.selection < shown.size()) {
			GameCanvas.startWait();
			PlayerService.getInstance().moveItem(tab, ((Item) shown.elementAt(GridMenu2.selection)).templateId);
		}
	}
}
