package encode.main;

/**
 * Another name for the hub: every static member is the one in GameState.
 */
public class gameState extends GameState {
}
