package encode;

/**
 * The same contract as Action, under the name some commands use.
 */
public interface Command2 extends Action {
}
