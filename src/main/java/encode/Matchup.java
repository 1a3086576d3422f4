package encode;

/**
 * Two players named together: LowercaseNamePairSender asks the server to bring the second to the
 * first one's card table. The prepared one is current until the session ends.
 */
public final class Matchup {
    private static Matchup current = new Matchup(null, null);
    public BagItem first;
    public BagItem second;

    public Matchup(BagItem first, BagItem second) {
        this.first = first;
        this.second = second;
    }

    public static Matchup instance() {
        return current;
    }

    public static void prepare(Matchup matchup) {
        current = matchup;
    }

    public void end() {
        first = null;
        second = null;
    }
}
