/*
 * Records the room as the chat's current room, then asks the player service to join it.
 */
package unnamed;

import encode.Action;

/**
 * Joins a named chat room.
 */
final class ChatRoomAction implements Action {
	private final String room;

	ChatRoomAction(String room) {
		this.room = room;
	}

	public void execute() {
		ChatManager.getInstance().room = room;
		PlayerService.getInstance().joinRoom(room);
	}
}
