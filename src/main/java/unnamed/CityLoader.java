package unnamed;

/**
 * Before a city is entered the last one's map data goes; the server sends the new city's
 * (CityScreen.loadMapData).
 */
final class CityLoader {
	static void load(byte city) {
		World.tiles = new short[0];
		World.npcs = null;
		World.portals = null;
		World.background = null;
	}
}
