/*
 * Waters every plot on a background thread, in index order. For each plot it sends
 * TimerService.useItem with item 100, marks the plot not ready with kind 37, and spins until
 * actionPending is cleared before moving on. The static watering flag stops execute from starting
 * a second run until the pass ends.
 */
package encode;

public final class WaterTask implements Command2, Runnable {

    private static volatile boolean watering = false;
    public static volatile boolean actionPending;

    public final void execute() {
        if (watering == true) {
            return;
        }
        watering = true;
        new Thread(this).start();
    }

    public final void run() {
        GameState.showMessage("Đang tưới");
        int farmId = GameState.farmId;

        for (int i = 0; i < GameState.plots.size(); i++) {
            actionPending = true;
            TimerService.instance().useItem(farmId, i, 100);
            TimedBuildingSprite plot = (TimedBuildingSprite) GameState.plots.elementAt(i);
            plot.ready = false;
            plot.kind = 37;
            // wait until actionPending is cleared elsewhere
            while (actionPending == true) {
                try {
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        watering = false;
        GameState.showMessage("Đã tưới nước");
    }
}
