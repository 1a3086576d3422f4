package unnamed;

import encode.MessageRouter;

/**
 * The older version's name for the program's reply router: send hands a reply to the handler of
 * the present mode.
 */
final class Connection {
	static MessageRouter instance() {
		return MessageRouter.getInstance();
	}
}
