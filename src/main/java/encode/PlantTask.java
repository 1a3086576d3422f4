/*
 * Command that asks TimerService to plant the stored plant id on the current farm.
 */
package encode;

public final class PlantTask implements Command2 {

    private final byte plantId;

    public PlantTask(byte id) {
        plantId = id;
    }

    public final void execute() {
        TimerService.instance().plant(GameState.farmId, plantId);
    }
}
