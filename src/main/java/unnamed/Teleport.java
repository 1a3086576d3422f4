package unnamed;

import encode.Point;

/**
 * A pending jump: when the city is entered the avatar is sent to target.
 */
final class Teleport {
	static boolean pending;
	static Point target = new Point();
}
