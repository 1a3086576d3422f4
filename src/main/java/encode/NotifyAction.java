/*
 * Action that asks the dialog service to notify its unit's id.
 */
package encode;

final class NotifyAction implements Action {
   private final Unit owner;

   NotifyAction(Unit owner) {
      this.owner = owner;
   }

   public final void execute() {
      DialogService.getInstance().notifyUnit(this.owner.id);
   }
}
