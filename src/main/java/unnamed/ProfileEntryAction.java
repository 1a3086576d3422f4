/*
 * Asks the server again for the profile of a fixed avatar.
 */
package unnamed;

import encode.Action;

/**
 * An avatar's profile, asked again.
 */
final class ProfileEntryAction implements Action {
	private final Avatar avatar;

	ProfileEntryAction(Avatar avatar) {
		this.avatar = avatar;
	}

	/**
	 * Uses the avatar bound at construction, not the current selection.
	 */
	public void execute() {
		GameService.getInstance().requestProfile(avatar.id);
	}
}
