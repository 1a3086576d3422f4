package encode;

import encode.main.GameState;

/**
 * The world menu's top-up entry: asks for the recharge options (request -103); the panel opens
 * when they arrive.
 */
final class OpenRechargeAction implements Action {
    public final void execute() {
        RechargeScreen.getInstance().listen();
        PacketHandler3 sender = NetworkService.getHandler();
        sender.send((byte) -103);
        sender.flush();
        GameState.showWaiting();
    }
}
