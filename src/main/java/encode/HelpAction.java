package encode;

/**
 * Asks for the name of a player to bring to the table.
 */
final class HelpAction implements Action {
    public final void execute() {
        BattleScene2.instance.openHelp();
    }
}
