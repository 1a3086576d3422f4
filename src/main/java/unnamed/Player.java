package unnamed;

/**
 * The older session's link state: whether the player is connected and the last id it was sent.
 */
final class Player {
	static boolean connected = false;
	static int lastId = 0;
}
