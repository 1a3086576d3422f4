package unnamed;

import java.util.Vector;

import encode.GameState;
import encode.Plot;

final class HarvestTask implements Job, Runnable {
    
    private static volatile boolean running = false;
    public static volatile boolean waiting = false;

    public void execute() {
        if (running) return;
        running = true;
        Thread t = new Thread(this);
        t.start();
    }

    public void run() {
        boolean hasHarvested = false;
        main.Game.showProgress("Đang thu hoạch");
        int gardenId = GameState.farmId;
        Vector items = GameState.plots;
        
        for (int i = 0; i < items.size(); i++) {
            Plot item = (Plot) items.elementAt(i);
            if (item.stage == 5) {
                // The list index doubles as the slot number, so slots follow the order of
                // GameState.plots.
                // Raised before each request; the loop below blocks until other code clears it, so
                // only one harvest request is outstanding at a time.
                waiting = true;
                Controller.getInstance().harvest(gardenId, i); // slot thu hoạch
                hasHarvested = true;
                // chờ đến khi cờ waiting được xóa ở nơi khác
                while (waiting) {
                    Util.sleep(20);
                }
            }
        }
        
        
        running = false;
        // True once any item was sent, whatever the replies were.
        if (hasHarvested) {
            main.Game.showMessage("Đã thu hoạch");
        } else {
            main.Game.showMessage("Không có gì cả");
        }
    }

}
