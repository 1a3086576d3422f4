package encode;

/**
 * One line of the ranking (type -43).
 */
public final class RankEntry {
    public String name;
    public int score;
    public int rank;
}
