/*
 * Holds the item templates as the server sent them and looks items up in an avatar's item list;
 * the finders resolve each item's template through get, so items whose template is unknown are
 * passed over.
 */
package unnamed;

import java.util.Vector;

/**
 * The item templates by id and the shop's items, as the server sends them, and lookups in an
 * avatar's items.
 */
final class ItemCatalog {
	static ItemTemplate[] templates = new ItemTemplate[0];
	static Vector shopItems = new Vector();

	/**
	 * Linear search over the array; null slots are skipped, and an unknown id gives null.
	 */
	static ItemTemplate get(short id) {
		for (int i = 0; i < templates.length; i++) {
			if (templates[i] != null && templates[i].id == id) {
				return templates[i];
			}
		}
		return null;
	}

	/** Types 30, 40 and 50 are worn. */
	static boolean isWearable(int type) {
		return type == 30 || type == 40 || type == 50;
	}

	static Item findById(Vector items, int id) {
		for (int i = 0; i < items.size(); i++) {
			Item item = (Item) items.elementAt(i);
			if (item.templateId == id) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Returns the first item in list order whose template has this type, or null.
	 */
	static Item findOfType(int type, Vector items) {
		for (int i = 0; i < items.size(); i++) {
			Item item = (Item) items.elementAt(i);
			ItemTemplate template = get(item.templateId);
			if (template != null && template.type == type) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Looks only at the first item of the type: if its template is a plain ItemTemplate, the
	 * result is null even when a later item of that type has an EquipTemplate.
	 */
	static EquipTemplate findEquipped(Vector items, int type) {
		Item item = findOfType(type, items);
		ItemTemplate template = item == null ? null : get(item.templateId);
		return template instanceof EquipTemplate ? (EquipTemplate) template : null;
	}
}
