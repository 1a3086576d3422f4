/*
 * Uses fertilizer on the backpack entry at the selected index, then closes the menu.
 */
package encode;

final class UseSelectedAction implements Action {
	public final void execute() {
		// The entry is cast to BagItem and assigned to a Unit variable, so BagItem must be a Unit
		// subtype.
		Unit unit = (BagItem) Backpack.items.elementAt(Backpack.getInstance().selected);
        FertilizerStore.getInstance().use(unit.id);
        encode.main.GameScreen.closeMenu();
	}
}
