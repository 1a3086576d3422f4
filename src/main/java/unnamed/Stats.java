package unnamed;

/**
 * An avatar's stats as the server sends them.
 */
public final class Stats {
	public int experience;
	public int strength;
	public int agility;
	public int intelligence;
	public int health;
	public int energy;
}
