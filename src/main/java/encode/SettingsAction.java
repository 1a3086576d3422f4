package encode;

/**
 * Asks for the table's stake.
 */
final class SettingsAction implements Action {
    public final void execute() {
        BattleScene2.instance.openSettings();
    }
}
