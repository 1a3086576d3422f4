/*
 * Keeps one shared friends list, created on first use; clear empties the same Vector in place, so
 * any holder of it sees the emptying.
 */
package unnamed;

import java.util.Vector;

/**
 * The player's friends; emptied on logout.
 */
final class FriendList {
	private static FriendList instance;
	final Vector friends = new Vector();

	static FriendList getInstance() {
		if (instance == null) {
			instance = new FriendList();
		}
		return instance;
	}

	void clear() {
		friends.removeAllElements();
	}
}
