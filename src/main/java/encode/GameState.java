package encode;

/**
 * The farm and world state, beside the hub it extends: in this package the bare name reaches
 * both.
 */
public class GameState extends encode.main.GameState {
}
