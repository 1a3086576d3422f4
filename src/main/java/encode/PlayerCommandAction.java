/*
 * Action that commits a pending move. Unless the arena blocks the target's key, it sends the
 * selected unit's position, the cursor position and the target's level. It then clears the arena's
 * busy, pending, selected and moving state, places the target, returns to idle and redraws.
 */
package encode;

final class PlayerCommandAction implements Action {
   private PurchaseSelectionAction owner;
   private final ActiveUnit target;

   PlayerCommandAction(PurchaseSelectionAction owner, ActiveUnit target) {
      this.owner = owner;
      this.target = target;
   }

   public final void execute() {
      if (!Arena.isBlocked(this.owner.owner, ItemFactory.keyOf(this.target.id))) {
         DialogService.getInstance().move(Arena.selected(this.owner.owner).id, Arena.selected(this.owner.owner).x, Arena.selected(this.owner.owner).y, Arena.cursorX(this.owner.owner), Arena.cursorY(this.owner.owner), this.target.level);
         Arena.setBusy(this.owner.owner, false);
         Arena.setPendingIndex(this.owner.owner, -1);
         Arena.setSelectedIndex(this.owner.owner, -1);
         Arena.setMoving(this.owner.owner, false);
         Arena.placeUnit(this.target);
         if (Arena.isBuilding(this.target)) {
            // After placement, a building is shifted down by one in y.
            this.target.posY++;
         }

         GameStatus.setState(GameStatus.STATE_IDLE);
         Arena.redraw(this.owner.owner);
      }
   }
}
