package unnamed;

/**
 * The effects of the city shown (map 10 has its own): start plays one on the local avatar.
 */
final class CityEffects {
	private static CityEffects instance;
	private int city;

	static CityEffects getInstance() {
		if (instance == null) {
			instance = new CityEffects();
		}
		return instance;
	}

	void setCity(int index) {
		city = index;
	}

	/** Only while the city set is the one shown (map views are indexed one above the city). */
	void start() {
		if (city == World.mapId + 1) {
			Effect effect = new Effect();
			effect.ownerId = main.GameMidlet.player.id;
			effect.frames = 20;
			CityScreen.effects.addElement(effect);
		}
	}
}
