package unnamed;

/**
 * A place marked on the city map: its cell, id and name.
 */
final class MapPoint {
	byte column;
	byte row;
	short id;
	String name;
}
