package unnamed;

/**
 * A point of an avatar's path and the distance it was sent with.
 */
final class Waypoint {
	final int x;
	final int y;
	final int distance;

	Waypoint(int x, int y, int distance) {
		this.x = x;
		this.y = y;
		this.distance = distance;
	}
}
