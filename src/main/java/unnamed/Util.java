package unnamed;

import encode.SleepingAction;

/**
 * The older version's name for the program's waits (SleepingAction).
 */
final class Util {
	static void sleep(int frames) {
		SleepingAction.sleep(frames);
	}
}
