package encode;

/**
 * One roulette reward: type 1 item id, 2 gold amount, 3 xp, 4 energy; x and y are where the wheel
 * shows it.
 */
public final class RewardEntry {
    public byte type;
    public int id;
    public int amount;
    public int xp;
    public int energy;
    public String label;
    public int x;
    public int y;
}
