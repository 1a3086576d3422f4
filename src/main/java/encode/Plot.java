package encode;

/**
 * A farm plot as the tasks see it; TimedBuildingSprite is the same plot as the farm draws it.
 * buildingId is the crop or building on it, -1 when the plot is empty, and stage its growth: the
 * frame drawn, 5 when ripe, 6 and up when spent. id is its number in the farm's requests.
 */
public abstract class Plot extends SpriteBase {
	public int buildingId, stage;
	public byte frameH;

	Plot(byte flags) {
		super(flags);
	}
}
