/*
 * Requests fertilizing of the crop given at construction, for the selected unit when one exists.
 */
package encode;

final class FertilizeSelectedAction implements Action {

	private final TimedCounter crop;

	FertilizeSelectedAction(final TimedCounter crop) {
		this.crop = crop;
	}

	public final void execute() {
		// Stays -1 when no unit is selected, so the request is still sent.
		int unitId = -1;
		if (encode.main.GameMidlet.selectedUnit != null) {
			unitId = encode.main.GameMidlet.selectedUnit.id;
		}
		NetworkService.getInstance().fertilize(this.crop.offset, unitId);
	}
}
