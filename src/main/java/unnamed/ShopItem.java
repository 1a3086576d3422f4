package unnamed;

import java.util.Vector;

/**
 * An item sold in the city's shop, by category.
 */
final class ShopItem {
	short id;
	int category;

	static ShopItem find(Vector items, short id) {
		for (int i = 0; i < items.size(); i++) {
			ShopItem item = (ShopItem) items.elementAt(i);
			if (item.id == id) {
				return item;
			}
		}
		return null;
	}
}
