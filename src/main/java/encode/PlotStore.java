package encode;

/**
 * The farm's request sender under the name BuildAction uses.
 */
final class PlotStore {
	static TimerService getInstance() {
		return TimerService.getInstance();
	}
}
