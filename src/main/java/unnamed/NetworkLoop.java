package unnamed;

import encode.Message;
import encode.SessionManager;
import encode.SleepingAction;

/**
 * The older version's send loop: hands the requests in Queue.pending to the link, oldest first,
 * and waits a frame between passes.
 */
final class NetworkLoop implements Runnable {
	public void run() {
		while (true) {
			while (Queue.pending.size() > 0) {
				Message m = (Message) Queue.pending.elementAt(0);
				Queue.pending.removeElementAt(0);
				SessionManager.getInstance().send(m);
			}
			SleepingAction.sleep(1);
		}
	}
}
