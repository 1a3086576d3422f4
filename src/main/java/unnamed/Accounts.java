package unnamed;

/**
 * The accounts known on this phone and the one in use (its name).
 */
final class Accounts {
	private static Accounts instance;
	final AccountStore store = new AccountStore();
	String current;

	static Accounts instance() {
		if (instance == null) {
			instance = new Accounts();
		}
		return instance;
	}
}
