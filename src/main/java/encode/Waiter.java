package encode;

/**
 * The tasks' pauses under another name: pause is SleepingAction.sleep, waitTurn its default
 * pause between plots.
 */
final class Waiter {
	static void pause(int frames) {
		SleepingAction.sleep(frames);
	}

	static void waitTurn() {
		SleepingAction.sleepDefault();
	}
}
