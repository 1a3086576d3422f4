/*
 * Asks the player to confirm buying the held unit; accepting runs ConfirmPurchaseAction for it.
 */
package encode;

final class ShowConfirmAction implements Action {
    private final ActiveUnit item;

    ShowConfirmAction(ActiveUnit itemData) {
        item = itemData;
    }

    public final void execute() {
        encode.main.GameState.showConfirm(Strings.buyConfirmPrompt, new ConfirmPurchaseAction(item));
    }
}
