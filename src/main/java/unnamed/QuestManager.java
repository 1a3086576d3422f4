package unnamed;

/**
 * The quest under way, if any.
 */
final class QuestManager {
	private static QuestManager instance;
	Object current;

	static QuestManager getInstance() {
		if (instance == null) {
			instance = new QuestManager();
		}
		return instance;
	}
}
