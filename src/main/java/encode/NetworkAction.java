package encode;

final class NetworkAction implements Action {

	public void execute() {

		// Sends the single byte -87 through the network handler, then flushes it.
		final PacketHandler networkListener = NetworkManager.getHandler();
		networkListener.send((byte) -87);
		networkListener.flush();
	}

}
