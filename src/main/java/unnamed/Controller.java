package unnamed;

import encode.TimerService;

/**
 * The older version's name for the farm's request sender: each request is the program's
 * (TimerService, also named FarmController).
 */
final class Controller {
	private static final Controller instance = new Controller();

	static Controller getInstance() {
		return instance;
	}

	static Controller instance() {
		return instance;
	}

	void water(int farm, int plot, int item) {
		TimerService.getInstance().useItem(farm, plot, item);
	}

	void harvest(int farm, int plot) {
		TimerService.getInstance().harvest(farm, plot);
	}

	void fertilize(int farm, int plot, int item) {
		TimerService.getInstance().fertilize(farm, plot, item);
	}
}
