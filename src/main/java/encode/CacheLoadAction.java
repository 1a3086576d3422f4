package encode;

final class CacheLoadAction implements Command2 {

    private GameScreen cache;
    private final PriceEntry opponent;

    CacheLoadAction(GameScreen cache, PriceEntry opponent) {
        this.cache = cache;
        this.opponent = opponent;
    }

    /**
     * Loads into the given screen the entry for the opponent's id.
     */
    public final void execute() {
        GameScreen.load(cache, opponent.id);
    }
}
