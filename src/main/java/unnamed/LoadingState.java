package unnamed;

/**
 * The city's loading: active while it loads, stage 0 when none is under way (2 behind the loading
 * screen).
 */
final class LoadingState {
	static boolean active;
	static int stage;
}
