/*
 * Resets the farm plots on a background thread and reports the result with a toast.
 */
package encode;

public final class DigLandAction implements Action, Runnable {
	public final void execute() {
		// Runs on its own thread so the per-plot sleep does not block the caller.
		new Thread(this).start();
	}

	public final void run() {
		encode.main.GameState.showToast("Đang làm đất");
		boolean worked = false;
		for (int i = 0; i < GameState.plots.size(); i++) {
			Plot plot;
			// Plots at stage 6 or later have their seed cleared on the server and are reset with
			// their building removed.
			if ((plot = (Plot) GameState.plots
					.elementAt(i)).stage >= 6) {
				PlotService.setSeed(i, -1);
				SleepingAction.sleep(0);
				worked = true;
				plot.stage = 0;
				plot.frameH = 34;
				plot.buildingId = -1;
			} else if (plot.buildingId == -1) {
				plot.stage = 0;
				plot.frameH = 34;
			}
		}
		if (worked) {
			encode.main.GameState.showToast("Đã làm đất xong");
		} else {
			encode.main.GameState.showToast("Không có việc để làm");
		}
	}
}
