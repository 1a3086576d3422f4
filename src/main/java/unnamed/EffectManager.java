package unnamed;

/**
 * Finds the effect shown on an avatar.
 */
final class EffectManager {
	static Effect findFor(int ownerId) {
		for (int i = 0; i < CityScreen.effects.size(); i++) {
			Effect e = (Effect) CityScreen.effects.elementAt(i);
			if (e.ownerId == ownerId) {
				return e;
			}
		}
		return null;
	}
}
