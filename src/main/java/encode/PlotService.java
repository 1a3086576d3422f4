package encode;

/**
 * The farm's request sender under the name DigLandAction uses.
 */
final class PlotService {
	static void setSeed(int plot, int seedId) {
		TimerService.getInstance().setSeed(plot, seedId);
	}
}
