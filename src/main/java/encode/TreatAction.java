/*
 * Treats every entity in GameState.entities on a new thread, using item 121 for flags[0] and item
 * 120 for flags[1], and shows each entity's outcome in a bubble above it. Progress appears as a
 * count message per entity, and a final message says whether any item was used. Unlike the feed
 * and harvest actions, it keeps no flag against a second pass starting.
 */
package encode;

import java.util.Vector;

import encode.main.Engine;

public final class TreatAction implements Action, Runnable {
    public final void execute() {
        new Thread(this).start();
    }

    public final void run() {
        Vector entities = GameState.entities;
        boolean actionTaken = false;

        for (int i = 0; i < entities.size(); i++) {
            // Example: the third of five entities shows (3/5).
            Engine.showMessage("Đang chữa (" + (i + 1) + '/' + entities.size() + ")");
            Entity entity = (Entity) entities.elementAt(i);
            String bubbleText = "";
            // flags[0] uses item 121 and flags[1] uses item 120; both results are joined with ",
            // ". Stock is checked per entity, so running out part way shows the out-of-stock text
            // for the rest.
            if (entity.flags[0]) {
                if (Stock.count(121) > 0) {
                    FarmController.getInstance().useItem(GameState.farmId, entity.owner, 121);
                    // No wait on a running flag here; the thread goes straight on after the
                    // request.
                    SleepingAction.sleep(0);
                    bubbleText = "Hết tiêu chảy";
                    actionTaken = true;
                } else {
                    bubbleText = "Hết thuốc tiêu chảy";
                }
            }
            if (entity.flags[1]) {
                if (Stock.count(120) > 0) {
                    FarmController.getInstance().useItem(GameState.farmId, entity.owner, 120);
                    SleepingAction.sleep(0);
                    // Joining example: with both flags set, item 121 used and 120 out of stock,
                    // the bubble reads both results separated by a comma.
                    if (!bubbleText.equals("")) {
                        bubbleText = bubbleText + ", ";
                    }
                    bubbleText = bubbleText + "Hết cúm";
                    actionTaken = true;
                } else {
                    if (!bubbleText.equals("")) {
                        bubbleText += ", ";
                    }
                    bubbleText = bubbleText + "Hết thuốc cúm";
                }
            }
            // An entity with neither flag set keeps whatever bubble it already had.
            if (!bubbleText.equals("")) {
                entity.bubble = new TextBubble(25, bubbleText, (byte) 0);
                entity.bubble.setPosition(entity.posX, entity.posY - 45);
            }
        }

        // Only a used item counts; if every flagged entity hit an out-of-stock item, the
        // nothing-to-do message shows.
        if (actionTaken) {
            Engine.showMessage("Chữa xong");
        } else {
            Engine.showMessage("Không có gì để làm");
        }
    }
}
