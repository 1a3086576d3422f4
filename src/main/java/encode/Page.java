package encode;

/**
 * A page of the panel: its content is an item list.
 */
final class Page {
	ItemList content = new ItemList();
}
