package encode;

/**
 * GameStatus under the name the units use: the same statics.
 */
public class World extends GameStatus {
}
