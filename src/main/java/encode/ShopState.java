package encode;

import java.util.Vector;

/**
 * The entries a shop page lists before its offers; the offers page has none.
 */
final class ShopState {
	static Vector entries = new Vector();
}
