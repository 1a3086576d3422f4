/*
 * Sets the value for GameScreen's selected item to 1 through FarmController, stamps the screen's
 * last action time, then reopens that item.
 */
package encode;

final class BuyOneAction implements Command2 {

    private GameScreen game;

    BuyOneAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
        FarmController.getInstance().setValue(GameScreen.selectedItem, 1);
        game.lastActionTime = System.currentTimeMillis();
        GameScreen.open(GameScreen.selectedItem);
    }
}
