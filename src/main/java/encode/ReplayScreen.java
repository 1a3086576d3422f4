package encode;

/**
 * A card table that is only watched: after the start request it keeps Back on the left key
 * (BattleScene2.startMatch).
 */
public final class ReplayScreen extends GameClient {
}
