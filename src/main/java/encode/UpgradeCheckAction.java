/*
 * Validates the unit selected in a menu before asking to move it. It rebuilds the filtered view
 * the menu shows and resolves the selection against that view. If the unit is not upgradable, or
 * index is 1, it asks for confirmation with a MoveUnitAction. That action receives this object,
 * the filtered view and the original list.
 */
package encode;

import java.util.Vector;

final class UpgradeCheckAction implements encode.Action {
	
	/**
	 * Read by MoveUnitAction to refresh the scene after a move.
	 */
	final BattleScene owner;

	private final Vector list;

	private final int index;

	private final int flag;

	UpgradeCheckAction(BattleScene battleScene,
			Vector list, int index, int flag) {
		this.owner = battleScene;
		this.list = list;
		this.index = index;
		this.flag = flag;
	}

	public final void execute() {
		// Builds a filtered view that skips sprites whose category is 30, 40 or 50. The menu
		// selection indexes this view.
		Vector shown = new Vector();
		for (int i = 0; i < this.list.size(); i++) {
			Entry entry;
			Sprite2 sprite;
			// Entries whose sprite lookup returns null are dropped as well.
			if ((sprite = ItemFactory.findSprite((entry = (Entry) this.list
					.elementAt(i)).id)) != null) {
				if (sprite.category != 30 && sprite.category != 40
						&& sprite.category != 50) {
					shown.addElement(entry);
				}
			}
		}
		// An out-of-range selection, including any selection in an empty view, does nothing.
		if (GridMenu2.selection >= shown.size()) {
			return;
		}
		Entry entry;
		Sprite2 sprite;
		// The lookup cannot be null here because only entries with a found sprite entered the
		// view. Index 1 bypasses the upgradable check.
		if (!ItemFactory.isUpgradable((sprite = ItemFactory.findSprite((entry = (Entry) shown
				.elementAt(GridMenu2.selection)).id)).category) || this.index == 1) {
			// flag is passed on so the move refreshes this owner when it is 0, or resets the Arena
			// otherwise.
			encode.main.GameState.notify(Strings.confirmMove,
					new MoveUnitAction(this, sprite, this.index, shown,
							this.list, entry, this.flag));
		}
	}

}
