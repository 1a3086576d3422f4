package unnamed;

import java.util.Vector;

/**
 * The older version's per-account state: the messages of the account in use. Menus replaces it
 * when the account changes.
 */
final class GameState {
	static GameState current = new GameState();
	Vector messages = new Vector();
}
