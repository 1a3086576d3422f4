package unnamed;

import encode.GridMenu2;

/**
 * The older version's name for the program's tabbed grid (GridMenu2).
 */
final class TabScreen {
	static GridMenu2 getInstance() {
		return GridMenu2.getInstance();
	}
}
