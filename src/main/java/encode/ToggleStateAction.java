/*
 * Action that flips the target's level between 0 and 2, turning any nonzero level into 0. It then
 * sends a move with the cursor as both the start and the end point.
 */
package encode;

final class ToggleStateAction implements Action {
   private Arena owner;
   private final ActiveUnit target;

   ToggleStateAction(Arena owner, ActiveUnit target) {
      this.owner = owner;
      this.target = target;
   }

   public final void execute() {
      if (this.target.level == 0) {
         this.target.level = 2;
      } else {
         this.target.level = 0;
      }

      DialogService.getInstance().move(this.target.id, Arena.cursorX(this.owner), Arena.cursorY(this.owner), Arena.cursorX(this.owner), Arena.cursorY(this.owner), this.target.level);
   }
}
