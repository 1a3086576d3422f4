package unnamed;

/**
 * The stored accounts: selecting one makes it the account in use.
 */
final class AccountStore {
	void select(String name) {
		Accounts.instance().current = name;
	}
}
