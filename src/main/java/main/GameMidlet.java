package main;

import java.util.Vector;

import unnamed.Stats;
import unnamed.UiState;

/**
 * The older version's name for the MIDlet (src/main/java/unnamed): every static member of
 * encode.main.GameMidlet is the same one here. It is never created; the fields below are the
 * older version's own and the program has none of them.
 */
public class GameMidlet extends encode.main.GameMidlet {
	/** The local player's stats, replaced when the server sends new ones. */
	public static Stats stats = new Stats();
	/** The stored items shown in the inventory's second tab. */
	public static Vector storage;
	public static UiState ui;
}
