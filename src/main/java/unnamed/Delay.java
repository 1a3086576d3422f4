package unnamed;

import encode.SleepingAction;

/**
 * The older version's name for the program's waits (SleepingAction).
 */
final class Delay {
	static void pause(int frames) {
		SleepingAction.sleep(frames);
	}

	static void reset() {
		SleepingAction.sleepDefault();
	}
}
