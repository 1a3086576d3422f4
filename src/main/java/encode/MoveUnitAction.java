/*
 * Moves a unit chosen in an upgrade menu and removes it from both the filtered list and the full
 * list. It then refreshes whichever screen opened the menu.
 */
package encode;

import java.util.Vector;

final class MoveUnitAction implements encode.Action {

	/**
	 * Supplies the owner scene to refresh when flag is 0.
	 */
	private UpgradeCheckAction upgrade;

	private final Sprite2 sprite;

	private final int index;

	private final Vector list;

	private final Vector items;

	private final Entry entry;

	private final int flag;

	MoveUnitAction(UpgradeCheckAction action, Sprite2 sprite, int index, Vector list, Vector items, Entry entry,
			int flag) {
		this.upgrade = action;
		this.sprite = sprite;
		this.index = index;
		this.list = list;
		this.items = items;
		this.entry = entry;
		this.flag = flag;
	}

	public final void execute() {
		ShopManager.getInstance().moveUnit(this.sprite.itemId, this.index);
		// list is the filtered view, so GridMenu2.selection indexes it directly.
		this.list.removeElementAt(GridMenu2.selection);
		// The entry is removed from the full list by identity, keeping both lists in step.
		this.items.removeElement(this.entry);
		// flag 0 refreshes the owning BattleScene; any other value resets the Arena.
		if (this.flag == 0) {
			this.upgrade.owner.refresh();
		} else {
			Arena.getInstance().reset();
		}
	}

}
