/*
 * Harvests ready plots on a background thread and reports the result. It shows a progress message,
 * sends a harvest for each stage-5 plot by its list index, and waits for the public running flag
 * to be cleared by other code before moving to the next plot.
 */
package encode;

import java.util.Vector;

import encode.main.Engine;

public final class HarvestAction implements Action, Runnable {
    private static volatile boolean harvesting = false;
    public static volatile boolean running = false;

    public final void execute() {
        // A second execute while a harvest pass runs is ignored.
        if (harvesting) return;
        harvesting = true;
        new Thread(this).start();
    }

    public final void run() {
        Engine.showMessage("Đang thu hoạch");
        int farmId = GameState.farmId;
        Vector plots = GameState.plots;
        boolean harvested = false;

        // Only plots at stage 5 are harvested, one at a time, in list order. Each harvest
        // waits for running to clear, polling every 20 ms.
        for (int i = 0; i < plots.size(); i++) {
            Plot plot = (Plot) plots.elementAt(i);
            if (plot.stage == 5) {
                running = true;
                FarmController.getInstance().harvest(farmId, i);
                harvested = true;

                while (running) {
                    SleepingAction.sleep(20);
                }
            }
        }

        // Cleared before the final message, so a new pass may start at once.
        harvesting = false;
        if (harvested) {
            Engine.showMessage("Đã thu hoạch");
        } else {
            Engine.showMessage("Không có gì cả");
        }
    }
}
