/*
 * Command that adds its item id to the BattleScene instance under a fixed label.
 */
package encode;

public final class FeedTask implements Command2 {

    private int itemId;

    public FeedTask(int id) {
        itemId = id;
    }

    public final void execute() {
        BattleScene.instance().addItem("Thức ăn", itemId);
    }
}
