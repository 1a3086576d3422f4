package unnamed;

/**
 * The last chat line the player sent; cleared when the account changes.
 */
final class ChatState {
	static String lastMessage;
}
