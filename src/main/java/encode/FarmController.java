package encode;

/**
 * The farm's request sender under the name the harvest and animal tasks use.
 */
public final class FarmController {
	public static TimerService getInstance() {
		return TimerService.getInstance();
	}
}
