package encode;

import java.util.Vector;

import encode.main.Engine;

/**
 * Each execute starts a new thread, so repeated triggers run concurrently.
 */
public final class TreatAction implements Action, Runnable {
    public final void execute() {
        new Thread(this).start();
    }

    public final void run() {
        Vector entities = GameState.entities;
        boolean actionTaken = false;

        for (int i = 0; i < entities.size(); i++) {
            Engine.showMessage("Đang chữa (" + (i + 1) + '/' + entities.size() + ")");
            Entity entity = (Entity) entities.elementAt(i);
            String diseaseName = "";
            // flags[0] uses item 121 and flags[1] uses item 120; both results are joined with ",
            // ". Stock is checked per entity, so running out part way shows the out-of-stock text
            // for the rest.
            if (entity.flags[0]) {
                if (Stock.count(121) > 0) {
                    FarmController.getInstance().useItem(GameState.farmId, entity.owner, 121);
                    SleepingAction.sleep(0);
                    diseaseName = "Hết tiêu chảy";
                    actionTaken = true;
                } else {
                    diseaseName = "Hết thuốc tiêu chảy";
                }
            }
            if (entity.flags[1]) {
                if (Stock.count(120) > 0) {
                    FarmController.getInstance().useItem(GameState.farmId, entity.owner, 120);
                    SleepingAction.sleep(0);
                    if (!diseaseName.equals("")) {
                        diseaseName = diseaseName + ", ";
                    }
                    diseaseName = diseaseName + "Hết cúm";
                    actionTaken = true;
                } else {
                    if (!diseaseName.equals("")) {
                        diseaseName += ", ";
                    }
                    diseaseName = diseaseName + "Hết thuốc cúm";
                }
            }
            // A bubble appears only for entities with at least one need.
            if (!diseaseName.equals("")) {
                entity.bubble = new TextBubble(25, diseaseName, (byte) 0);
                entity.bubble.setPosition(entity.posX, entity.posY - 45);
            }
        }

        // The success text requires at least one item to have been used.
        if (actionTaken) {
            Engine.showMessage("Chữa xong");
        } else {
            Engine.showMessage("Không có gì để làm");
        }
    }
}
