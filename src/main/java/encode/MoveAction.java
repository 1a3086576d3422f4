/*
 * Action that, when the arena has a target (x not -1), moves the cursor and player there and
 * centres the camera. It then records its index as selected and sets the step to 1 while moves
 * remain, otherwise 0.
 */
package encode;

import encode.main.GameMidlet;

final class MoveAction implements Action {
   private Arena owner;
   private final int index;

   MoveAction(Arena owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   public final void execute() {
      if (Arena.targetX(this.owner) != -1) {
         Arena.setCursorX(this.owner, Arena.targetX(this.owner));
         Arena.setCursorY(this.owner, Arena.targetY(this.owner));
         // Targets are in tiles, and multiplying by 24 gives the player position; for example,
         // tile 3 becomes 72.
         GameMidlet.player.posX = Arena.targetX(this.owner) * 24;
         GameMidlet.player.posY = Arena.targetY(this.owner) * 24;
         ViewportCamera.getInstance().centerOn(GameMidlet.player.posX * DisplayScale.scale, GameMidlet.player.posY * DisplayScale.scale);
      }

      Arena.setSelectedIndex(this.owner, this.index);
      if (Arena.moveCount(this.owner) < Arena.maxMoves()) {
         Arena.setStep(this.owner, 1);
      } else {
         Arena.setStep(this.owner, 0);
      }

   }
}
