/*
 * Sets the value for GameScreen's selected item to 2 through FarmController, stamps the screen's
 * last action time, then reopens that item.
 */
package encode;

final class BuyTwoAction implements Command2 {

    private GameScreen game;

    BuyTwoAction(GameScreen game) {
        this.game = game;
    }

    public final void execute() {
        FarmController.getInstance().setValue(GameScreen.selectedItem, 2);
        game.lastActionTime = System.currentTimeMillis();
        GameScreen.open(GameScreen.selectedItem);
    }
}
