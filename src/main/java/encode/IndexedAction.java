package encode;

final class IndexedAction implements Action {
	private final int index;

	IndexedAction(int index) {
		this.index = index;
	}

	public void execute() {
		// Schedules this index for BuildingScreen.owner on the shared timer service.
		TimerService.getInstance().schedule(BuildingScreen.owner, index);
	}
	
}
