/*
 * Waters each plot of the current farm on a background thread, one request at a time. execute
 * starts the thread unless a run is active; run sends a water request per plot index, marks that
 * plot not ready with kind 37, then polls the shared waiting flag until other code clears it.
 */
package unnamed;

import encode.GameState;
import encode.TimedBuildingSprite;

final class WateringTask implements Job, Runnable {
    private static volatile boolean running = false;
    public static volatile boolean waiting = false;

    public void execute() {
        if (running) return; // tránh gọi trùng
        running = true;
        Thread t = new Thread(this);
        t.start();
        // không chờ ở hàm start, lưu ý
    }

    public void run() {
        main.Game.showProgress("Đang tưới");
        int gardenId = GameState.farmId;

        for (int i = 0; i < GameState.plots.size(); i++) {
            waiting = true;
            Controller.getInstance().water(gardenId, i, 100); // slot tưới
            TimedBuildingSprite item = (TimedBuildingSprite) GameState.plots.elementAt(i);
            item.ready = false;
            item.kind = 37;
            // chờ đến khi cờ waiting được xóa ở nơi khác
            while (waiting) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared only after the loop, so execute ignores calls until every plot is done.
        running = false;
        main.Game.showMessage("Đã tưới nước");
    }

}
