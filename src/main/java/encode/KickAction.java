package encode;

/**
 * The owner's menu entry that lists the other players, to send one of them away.
 */
final class KickAction implements Action {
    KickAction(BattleScene2 scene) {
    }

    public final void execute() {
        BattleScene2.openKickMenu();
    }
}
