package unnamed;

/**
 * An avatar's pet on the city map; owner is the avatar's id.
 */
final class Pet extends Entity {
	Pet(int owner) {
		this.owner = owner;
	}
}
