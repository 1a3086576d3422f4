/*
 * Action that first runs the grid menu's centre command, then spawns particles for its item at the
 * pointer's x position.
 */
package encode;

import encode.main.GameState;

final class ShortcutAction implements Action {
   private final short itemId;

   ShortcutAction(short itemId) {
      this.itemId = itemId;
   }

   public final void execute() {
      GridMenu2.getInstance().centerCommand.action.execute();
      RouletteScreen.getInstance().spawnParticles(GameState.pointerX, this.itemId);
   }
}
