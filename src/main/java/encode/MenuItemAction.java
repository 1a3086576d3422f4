/*
 * Chooses one of three outcomes for a menu entry. An id other than -1 sells that item and
 * refreshes the game state. Otherwise a non-empty image string is opened as a link; failing both,
 * the icon and info text are shown.
 */
package encode;

import encode.main.GameMidlet;
import encode.main.GameState;

final class MenuItemAction implements Command2 {

    private final ItemData itemData;

    MenuItemAction(ItemData itemData) {
        this.itemData = itemData;
    }

    public final void execute() {
        if (itemData.id != -1) {
            ShopManager.getInstance().sell(itemData.id);
            GameState.refresh();
        } else if (itemData.image != null && !itemData.image.equals("")) {
            GameMidlet.openLink(itemData.image);
        } else {
            GameMidlet.showInfo(itemData.iconPath, itemData.info);
        }
    }
}
