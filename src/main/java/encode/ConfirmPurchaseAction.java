/*
 * Registers PacketHandler3, sends a buy request for the held unit, then shows the waiting screen.
 */
package encode;

final class ConfirmPurchaseAction implements Action {
    private final ActiveUnit item;

    ConfirmPurchaseAction(ActiveUnit itemData) {
        item = itemData;
    }

    public final void execute() {
        PacketHandler3.register();
        DialogService.getHandler().requestBuy(item);
        encode.main.GameState.showWaiting();
    }
}
