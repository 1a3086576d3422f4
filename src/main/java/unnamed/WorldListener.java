package unnamed;

/**
 * Told about the city map's changes; CityScreen.addListener keeps them in World.listeners.
 */
interface WorldListener {
}
