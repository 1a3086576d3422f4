package unnamed;

import encode.Action;
import encode.PacketHandler;

/**
 * "Rút tiền nhanh": asks the server to withdraw a fixed amount (request -114, int amount).
 */
final class QuickCashScreen extends PacketHandler implements Action {
	private final int amount;

	QuickCashScreen(int amount) {
		this.amount = amount;
	}

	public synchronized void execute() {
		open((byte) -114);
		writeInt2(amount);
		flush();
	}
}
