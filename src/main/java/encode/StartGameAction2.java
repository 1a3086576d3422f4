package encode;

/**
 * Sends the chosen player away from the table.
 */
final class StartGameAction2 implements Action {
    private BagItem plant;

    StartGameAction2(BagItem plant) {
        this.plant = plant;
    }

    public final void execute() {
        ServerMessenger.getInstance().kick(plant.playerId);
    }
}
