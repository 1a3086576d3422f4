/*
 * Builds buildId on the backpack's current slot, then hides the loading indicator.
 */
package encode;

final class BuildAction implements encode.Action {

	private final int buildId;

	BuildAction(int buildId) {
		this.buildId = buildId;
	}

	public final void execute() {

		PlotStore.getInstance().build(encode.main.GameState.backpack.getSlot(), this.buildId,
				1);
		encode.main.GameState.hideLoading();
	}
}
