/*
 * Shows a prompt for one of the player's own items, paired with an ItemAction that carries the
 * action index, value and entry.
 */
package encode;

import encode.main.GameMidlet;

final class ClickAction implements encode.Action {

	private final int id;

	private final Sprite2 sprite;

	private final int actionIndex;

	private final int value;

	private final Entry entry;

	ClickAction(int id, Sprite2 sprite, int actionIndex, int value, Entry entry) {
		this.id = id;
		this.sprite = sprite;
		this.actionIndex = actionIndex;
		this.value = value;
		this.entry = entry;
	}

	public final void execute() {
		// Acts only when the clicked id is the current player's. For upgradable categories, action
		// index 0 is suppressed and only the other indexes prompt.
		if ((this.id == GameMidlet.player.id)
				&& (!ItemFactory.isUpgradable(this.sprite.category) || this.actionIndex != 0)) {
			encode.main.GameState.notify(Strings.actionPrompts[this.actionIndex], new ItemAction(
					this.actionIndex, this.value, this.entry));
		}
	}

}
