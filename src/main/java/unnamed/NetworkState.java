package unnamed;

/**
 * A wait on a reply of type 64; Menus.handleMessage lowers it.
 */
final class NetworkState {
	static boolean pending = false;
}
