/*
 * Treats farm plots on a background thread, one server request at a time. Each plot with
 * hasRightFlag gets item 123; otherwise each plot with hasLeftFlag gets item 124; plots with
 * neither flag are skipped. After each request the thread spins until actionPending is cleared,
 * then calls Waiter.waitTurn. The static clearing flag stops execute from starting a second thread
 * while one is running.
 */
package encode;

public final class ClearWeedsTask implements Command2, Runnable {

    private static volatile boolean clearing = false;
    public static volatile boolean actionPending;

    public final void execute() {
        if (clearing) return;
        clearing = true;
        new Thread(this).start();
    }

    public final void run() {
        int i;
        TimedBuildingSprite plot;
        boolean noWeeds;
        int uid;

        noWeeds = true;

        GameState.showMessage("Đợi...");

        uid = GameState.farmId;

        for (i = 0; i < GameState.plots.size(); i++) {
            plot = (TimedBuildingSprite) GameState.plots.elementAt(i);
            if (plot.hasRightFlag) {

                // Stock is checked before each use, so running out midway ends the pass early;
                // clearing is reset so the task can be started again.
                if (Stock.count(123) <= 0) {
                    GameState.showMessage("Hết thuốc trừ cỏ");
                    clearing = false;
                    return;
                }

                actionPending = true;
                TimerService.instance().useItem(uid, i, 123);
                noWeeds = false;
            } else {
                if (plot.hasLeftFlag) {
                    if (Stock.count(124) <= 0) {
                        GameState.showMessage("Hết thuốc trừ sâu");
                        clearing = false;
                        return;
                    }
                    actionPending = true;
                    TimerService.instance().useItem(uid, i, 124);
                    noWeeds = false;
                    // check the same plot again on the next pass
                    i--;
                } else {
                    continue;
                }
            }
            // wait until actionPending is cleared elsewhere
            while (actionPending == true) {
                try {
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            Waiter.waitTurn();
        }
        clearing = false;
        // noWeeds stays true only if no request was sent, and it picks which closing message is
        // shown.
        if (noWeeds == false) {
            GameState.showMessage("Đã diệt cỏ và sâu");
        } else {
            GameState.showMessage("Không có cỏ và sâu");
        }
    }
}
