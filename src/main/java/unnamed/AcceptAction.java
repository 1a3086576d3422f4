/*
 * Holds an avatar; execute sends the player service an invite acceptance for that avatar's id.
 */
package unnamed;

import encode.Action;

/**
 * Accepts an avatar's invitation.
 */
final class AcceptAction implements Action {
	private final Avatar avatar;

	AcceptAction(Avatar avatar) {
		this.avatar = avatar;
	}

	public void execute() {
		PlayerService.getInstance().acceptInvite(avatar.id);
	}
}
