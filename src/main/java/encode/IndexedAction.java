package encode;

final class IndexedAction implements Action {
	private final int index;

	IndexedAction(int index) {
		this.index = index;
	}

	public void execute() {
		// Schedules this index for the farm on screen on the shared timer service.
		TimerService.getInstance().schedule(GameState.farmId, index);
	}
	
}
