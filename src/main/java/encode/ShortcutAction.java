package encode;

import encode.main.GameState;

final class ShortcutAction implements Action {
   private final short itemId;

   ShortcutAction(short itemId) {
      this.itemId = itemId;
   }

   public final void run() {
      ((DisplayScale)GridMenu2.getInstance()).selected.action.run();
      RouletteScreen.getInstance().spawnParticles(GameState.touchX, this.itemId);
   }
}
