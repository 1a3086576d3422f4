package unnamed;

/**
 * The sign-in state: the session the server gave; reset forgets it and the form's entries.
 */
final class LoginScreen {
	private static LoginScreen instance;
	static String session;

	static LoginScreen getInstance() {
		if (instance == null) {
			instance = new LoginScreen();
		}
		return instance;
	}

	static void reset() {
		session = null;
		Dialog.current = null;
	}
}
