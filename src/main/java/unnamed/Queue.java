package unnamed;

import java.util.Vector;

/**
 * Requests waiting to go out; NetworkLoop sends them in order.
 */
final class Queue {
	static Vector pending = new Vector();
}
