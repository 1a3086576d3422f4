/*
 * Asks the server for the profile of the avatar currently selected.
 */
package unnamed;

import encode.Action;

/**
 * The selected avatar's profile.
 */
final class ProfileAction implements Action {
	ProfileAction(CityScreen screen) {
	}

	/**
	 * Reads the selection when chosen, not when the action was built.
	 */
	public void execute() {
		GameService.getInstance().requestProfile(CityScreen.selectedAvatar.id);
	}
}
