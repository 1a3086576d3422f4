/*
 * Sends one command byte through the network manager's handler, then flushes it.
 */
package encode;

final class NetworkAction implements Action {

	public void execute() {

		final PacketHandler sender = NetworkManager.getHandler();
		sender.send((byte) -87);
		sender.flush();
	}

}
