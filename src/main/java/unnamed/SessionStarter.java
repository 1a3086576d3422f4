package unnamed;

import encode.NetworkService;

/**
 * Starts the session keyed by a name's hash, as Menus.switchAccount does: the given target's, or
 * without one the account in use.
 */
final class SessionStarter extends Thread {
	private final String target;

	SessionStarter() {
		this(null);
	}

	SessionStarter(String target) {
		this.target = target;
	}

	public void run() {
		String name = target != null ? target : Accounts.instance().current;
		NetworkService.getInstance().setSession(name == null ? 0 : name.hashCode());
	}
}
