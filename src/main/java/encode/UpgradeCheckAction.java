package encode;

import java.util.Vector;

final class UpgradeCheckAction implements encode.Action {
	
	final BattleScene owner;

	private final Vector list;

	private final int index;

	private final int flag;

	UpgradeCheckAction(BattleScene battleScene,
			Vector vector, int index, int flag) {
		this.owner = battleScene;
		this.list = vector;
		this.index = index;
		this.flag = flag;
	}

	public final void execute() {
		// Builds a filtered view that skips sprites whose category is 30, 40 or 50. The menu
		// selection indexes this view.
		Vector vector = new Vector<>();
		for (int i = 0; i < this.list.size(); i++) {
			Entry id;
			Sprite2 sprite;
			if ((sprite = ItemFactory.findSprite((id = (Entry) this.list
					.elementAt(i)).id)) != null) {
				if (sprite.category != 30 && sprite.category != 40
						&& sprite.category != 50) {
					vector.addElement(id);
				}
			}
		}
		// A selection beyond the filtered view does nothing.
		if (GridMenu2.selection >= vector.size()) {
			return;
		}
		Entry id;
		Sprite2 sprite;
		// Non-upgradable items, or any item when index is 1, ask for move confirmation.
		if (!ItemFactory.isUpgradable((sprite = ItemFactory.findSprite((id = (Entry) vector
				.elementAt(GridMenu2.selection)).id)).category) || this.index == 1) {
			encode.main.GameState.notify(Strings.confirmMove,
					new MoveUnitAction(this, sprite, this.index, vector,
							this.list, id, this.flag));
		}
	}

}
