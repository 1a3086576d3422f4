package main;

/**
 * The older version's name for the hub (src/main/java/unnamed): every static member is the one in
 * encode.main.GameState.
 */
public class Game extends encode.main.GameState {
}
