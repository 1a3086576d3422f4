/*
 * Lets the player fertilize every farm plot with a fertilizer item. A Fertilizer built with mode
 * -1 shows a menu of the fertilizer items in stock. Each menu button holds a new Fertilizer whose
 * mode is that item's id. Executing that one starts a background thread that walks the plots and
 * sends one request at a time, waiting on the shared busy flag. The static fertilizing flag stops
 * a second run from starting while one is active.
 */
package encode;

import java.util.Vector;

public final class Fertilizer implements Action, Runnable {

    /**
     * Set only by execute and cleared on every exit from run, so at most one run thread exists at
     * a time; volatile makes the change visible across threads.
     */
    private static volatile boolean fertilizing = false;

    /**
     * Public so that response-handling code can clear it; volatile so the polling loop in run sees
     * that change.
     */
    public static volatile boolean busy = false;

    /**
     * Either -1 for the menu, or an item id from that menu.
     */
    private int mode;

    public Fertilizer(int mode) {
        this.mode = mode;
    }

    public final void execute() {
        if (mode == -1) {
            // Lists the fertilizer items (ids 111-115) that are in stock
            final Vector items = GameState.items;
            final Vector menus = new Vector();

            for (int i = 0; i < items.size(); ++i) {
                Item item;
                if ((item = (Item) items.elementAt(i)).itemId >= 111 && item.itemId <= 115) {
                    final PriceEntry entry = GameState.typeOf(item.itemId);
                    // For example, a title "X" with amount 3 gives the label "X(3)".
                    final String label = new StringBuffer().append(entry.title).append("(").append(item.amount).append(")").toString();
                    menus.addElement(new WidgetButton(label, new Fertilizer(item.itemId), entry));
                }
            }
            if (menus.size() > 0) {
                MenuScreen.show(menus);
                return;
            }
            // No fertilizer item was found, so a message is shown instead of an empty menu.
            encode.main.GameScreen.showMessage("Kh\u00f4ng c\u00f3 ph\u00e2n");
            return;
        }
        // Ignores the call while a run is already in progress.
        if (fertilizing) return;
        fertilizing = true;
        new Thread(this).start();
    }

    public final void run() {
        encode.main.GameScreen.showMessage("Đợi...");
        // Becomes 1 once any request is sent, and picks the final message.
        int fertilized = 0;
        // Read once, so every request in this run targets the same farm even if it changes
        // meanwhile.
        final int farmId = GameState.farmId;
        for (int plotIndex = 0; plotIndex < GameState.plots.size(); ++plotIndex) {
            final TimedBuildingSprite plot = (TimedBuildingSprite) GameState.plots.elementAt(plotIndex);
            // Ids up to 112 keep fertilizing one plot until it reaches 95 percent. For example, a
            // plot at 80 gets repeated requests, while a plot at 97 gets none.
            if (this.mode <= 112) {
                while (plot.percent < 95) {
                    // Stock is checked before each request, so a run can stop partway and still
                    // clear the flag.
                    if (Stock.count(this.mode) <= 0) {
                        encode.main.GameScreen.showMessage("H\u1ebft ph\u00e2n b\u00f3n");
                        fertilizing = false;
                        return;
                    }
                    busy = true;
                    TimerService.getInstance().fertilize(farmId, plotIndex, this.mode);
                    fertilized = 1;
                    // Waits until the response clears the busy flag
                    while (busy) {
                        SleepingAction.sleep(20);
                    }
                }
            } else {
                if (Stock.count(this.mode) <= 0) {
                    encode.main.GameScreen.showMessage("H\u1ebft ph\u00e2n b\u00f3n");
                    fertilizing = false;
                    return;
                }
                busy = true;
                TimerService.getInstance().fertilize(farmId, plotIndex, this.mode);
                fertilized = 1;
                while (busy) {
                    SleepingAction.sleep(20);
                }
            }
            // Pauses between plots.
            SleepingAction.sleepDefault();
        }
        if (fertilized != 0) {
            encode.main.GameScreen.showMessage("Đã bón phân");
        } else {
            // Shown when every plot was already at 95 percent or more, so no request was sent.
            encode.main.GameScreen.showMessage("Không bón phân\nTất cả đều khỏe");
        }
        fertilizing = false;
    }
}
