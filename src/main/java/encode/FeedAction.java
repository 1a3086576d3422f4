/*
 * Feeds every hungry animal in GameState.entities on a background thread, using the food item that
 * matches each animal's food type. Each animal gets a text bubble: not hungry, full after feeding,
 * out of food, or unsupported. After each useItem request the thread polls until other code clears
 * the public running flag, so animals are fed one at a time. A summary message follows the pass.
 */
package encode;

import java.util.Vector;

import encode.main.Engine;

public final class FeedAction implements Action, Runnable {
    /**
     * Set true before each useItem request; run then polls every 20 ms and moves on only once
     * other code sets it false.
     */
    public static volatile boolean running = false;
    private static volatile boolean feeding = false;

    public final void execute() {
        // A second execute while a pass is still running is dropped.
        if (feeding) return;
        feeding = true;
        new Thread(this).start();
    }

    public final void run() {
        Vector entities = GameState.entities;
        boolean feedingStarted = false;
        String status = null;
        for (int i = 0; i < entities.size(); i++) {
            Entity entity = (Entity) entities.elementAt(i);
            if (!entity.hungry) {
                entity.bubble = new TextBubble(25, "Không đói", (byte) 0);
                entity.bubble.setPosition(entity.posX, entity.posY - 45);
            } else {
                int itemId;
                // Food types 50, 52 and 54 map to items 117, 118 and 116; any other type gives -1
                // and the unsupported bubble.
                switch (entity.foodType) {
                    case 50:
                        itemId = 117;
                        break;
                    case 52:
                        itemId = 118;
                        break;
                    case 54:
                        itemId = 116;
                        break;
                    default:
                        itemId = -1;
                        break;
                }
                if (itemId != -1) {
                    if (Stock.count(itemId) > 0) {
                        running = true;
                        FarmController.getInstance().useItem(GameState.farmId, entity.owner, itemId);
                        while (running) {
                            SleepingAction.sleep(20);
                        }
                        entity.bubble = new TextBubble(25, "No bụng", (byte) 0);
                        entity.bubble.setPosition(entity.posX, entity.posY - 45);
                        feedingStarted = true;
                    } else {
                        entity.bubble = new TextBubble(25, "Hết thức ăn", (byte) 0);
                        entity.bubble.setPosition(entity.posX, entity.posY - 45);
                        status = "Hết thức ăn";
                    }
                } else {
                    entity.bubble = new TextBubble(25, "Chưa hỗ trợ", (byte) 0);
                    entity.bubble.setPosition(entity.posX, entity.posY - 45);
                }
            }
        }
        // Cleared before the summary, so a new pass may start while the message is showing.
        feeding = false;
        // With none fed and none out of food, every animal was full.
        if (!feedingStarted && status == null) {
            Engine.showMessage("Không cho ăn\nTất cả đều không đói");
        } else if (status != null) {
            Engine.showMessageThen("Cho ăn xong", new MessageAction("Chú ý:" + status));
        } else {
            Engine.showMessage("Cho ăn xong");
        }
    }
}
