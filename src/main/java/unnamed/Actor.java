package unnamed;

/**
 * A figure of the city that walks and is named (Unit's name and target).
 */
class Actor extends Entity {
	/** The direction code facing right; 0 faces left. */
	static final int rightDirection = 1;
}
