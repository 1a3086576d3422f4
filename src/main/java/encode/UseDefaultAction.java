/*
 * Uses fertilizer on the selected unit's id, then closes the menu.
 */
package encode;

import encode.main.GameMidlet;

final class UseDefaultAction implements Action {
	public final void execute() {
		FertilizerStore.getInstance().use(GameMidlet.selectedUnit.id);
        encode.main.GameScreen.closeMenu();
	}
}
