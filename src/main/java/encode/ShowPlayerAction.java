/*
 * Refreshes state and resets GameScreen. It then opens the item from the shared Backpack.items
 * list at the backpack's selected index, using that entry's itemId.
 */
package encode;

import encode.main.GameState;

final class ShowPlayerAction implements Command2 {

    private Backpack backpack;

    ShowPlayerAction(Backpack backpack) {
        this.backpack = backpack;
    }

    public final void execute() {
        GameState.refresh();
        GameScreen.reset();
        GameScreen.open(((BagItem) Backpack.items.elementAt(backpack.selected)).itemId);
    }
}
