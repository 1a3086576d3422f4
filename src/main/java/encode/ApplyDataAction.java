/*
 * Applies one byte from a data array as a battle option, then refreshes the open dialog's body if
 * there is one.
 */
package encode;

final class ApplyDataAction implements Action {
	private final int index;

	private final byte[] data;

	ApplyDataAction(BattleScene battleScene, int index, byte[] data) {
		this.index = index;
		this.data = data;
	}

	public final void execute() {
		// Index 0 is applied only while no slot is active (activeSlot is -1); every other index is
		// always applied.
		if (this.index != 0 || GameStatus.activeSlot == -1) {
			BattleScene.applyOption(this.data[this.index]);
		}
		if (encode.main.GameState.dialog != null) {
			encode.main.GameState.dialog.body.refresh();
		}
	}
}
