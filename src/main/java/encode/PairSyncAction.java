/*
 * Action that, once BattleScene reports both callbacks ready, sends their two values over the
 * network, then clears the screen, resets and drops the popup.
 */
package encode;

import encode.main.GameState;

final class PairSyncAction implements Action {
   private final Callback[] pairs;

   PairSyncAction(BattleScene scene, Callback[] pairs) {
      this.pairs = pairs;
   }

   public final void execute() {
      if (BattleScene.isReady(this.pairs)) {
         NetworkService.getInstance().sendPair(this.pairs[0].getValue(), this.pairs[1].getValue());
         GameState.clearScreen();
         Cleanup.reset();
         GameState.popup = null;
      }
   }
}
