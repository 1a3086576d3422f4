package encode;

/**
 * A quest: its id and the reward option the player picked.
 */
final class Task {
	int taskId;
	int option;

	/** Ends the quest without a reward choice (option -1). */
	void finish() {
		ServerMessenger.getInstance().completeTask(taskId, (byte) -1, null);
	}
}
