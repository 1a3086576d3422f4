package encode;

/**
 * Sends the farm's requests: items used on plots and animals, fertilizing, harvesting, tilling,
 * planting, building and the plot timers. FarmController, PlotStore and PlotService are other
 * names for it. Every request carries three ints (build four); the reply that answers it (65, or
 * 66 for a harvest) releases the task waiting on it. The bytes are listed in
 * stubs/server/Requests.
 */
public final class TimerService extends PacketHandler {
	private static final TimerService service = new TimerService();

	public static TimerService getInstance() {
		return service;
	}

	public static TimerService instance() {
		return service;
	}

	/** Request 110: item itemId used on plot or animal target of the farm. */
	public void useItem(int farmId, int target, int itemId) {
		request(110, farmId, target, itemId);
	}

	/** Request 111: fertilizer itemId on plot. */
	public void fertilize(int farmId, int plot, int itemId) {
		request(111, farmId, plot, itemId);
	}

	/** Request 112: harvests plot. */
	public void harvest(int farmId, int plot) {
		request(112, farmId, plot, 0);
	}

	/** Request 113: item itemId bought for the animal with that id and used on it. */
	public void buy(int farmId, int animalId, int itemId) {
		request(113, farmId, animalId, itemId);
	}

	/** Request 114: sets the seed of plot; -1 tills it. */
	public void setSeed(int plot, int seedId) {
		request(114, GameState.farmId, plot, seedId);
	}

	/** Request 115: plants seed seedId in the farm's first empty plot. */
	public void plant(int farmId, int seedId) {
		request(115, farmId, seedId, 0);
	}

	/** Request 116: builds buildId on count plots from slot on; the farm, slot, id, then count. */
	public synchronized void build(int slot, int buildId, int count) {
		open((byte) 116);
		writeInt2(GameState.farmId);
		writeInt2(slot);
		writeInt2(buildId);
		writeInt2(count);
		flush();
	}

	/** Request 117: starts the timer of unit with item itemId on owner's farm. */
	public void start(int owner, int unitId, int itemId) {
		request(117, owner, unitId, itemId);
	}

	/** Request 118: cancels the timer of unit. */
	public void cancel(int owner, int unitId) {
		request(118, owner, unitId, 0);
	}

	/** Request 119: schedules slot index on owner's farm. */
	public void schedule(int owner, int index) {
		request(119, owner, index, 0);
	}

	private synchronized void request(int type, int first, int second, int third) {
		open((byte) type);
		writeInt2(first);
		writeInt2(second);
		writeInt2(third);
		flush();
	}

	/** Request 98: buys count of item itemId (BuyOneAction, BuyTwoAction). */
	public void setValue(int itemId, int count) {
		request(98, itemId, count, 0);
	}

	/** Request 99: sets a timer of delay ms of the given kind (TimerSetAction). */
	public void start(int delay, int kind) {
		request(99, delay, kind, 0);
	}

	/** Request -104: an amount typed on the recharge panel; flag is 1 in list mode, else 0. */
	public void submit(int amount, int flag) {
		request(-104, amount, flag, 0);
	}
}
