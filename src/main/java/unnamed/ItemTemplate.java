package unnamed;

/**
 * What an item is: its name, type (-1 a pet, 30/40/50 worn kinds), shop and price in the two
 * currencies.
 */
class ItemTemplate {
	short id;
	String name = "";
	int type;
	int shopId;
	int[] prices = new int[2];
}
