package unnamed;

import encode.NetworkService;

/**
 * Opens the link to the server (ServerConfig's address) off the caller's thread.
 */
final class NetworkThread implements Runnable {
	public void run() {
		NetworkService.getInstance().connect();
	}
}
