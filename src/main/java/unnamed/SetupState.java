package unnamed;

/**
 * Set while the avatar's setup is being sent, so the setup screen is not opened twice.
 */
final class SetupState {
	static boolean pending;
}
