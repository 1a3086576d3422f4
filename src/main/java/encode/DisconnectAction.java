/*
 * With a selection, refreshes the screen, then cancels the current farm's timer for that
 * selection.
 */
package encode;

final class DisconnectAction implements Action {
	public void execute() {
		if (GameStatus.selected != null) {
			encode.main.GameState.refreshScreen();
			TimerService.getInstance().cancel(GameState.farmId,
					GameStatus.selected.id);
		}
	}
}
