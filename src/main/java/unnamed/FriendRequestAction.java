/*
 * When chosen, sends request kind 12 for the avatar id fixed at construction.
 */
package unnamed;

import encode.Action;

/**
 * Accepts an avatar's friend request.
 */
final class FriendRequestAction implements Action {
	private final int id;

	FriendRequestAction(int id) {
		this.id = id;
	}

	public void execute() {
		PlayerService.getInstance().acceptFriend(id);
	}
}
