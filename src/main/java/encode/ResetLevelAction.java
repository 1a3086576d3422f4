/*
 * Refreshes the target scene's layout, then resets the shared board and clears match mode. It also
 * sets the target's last owner id to -1 and the shared last index to 0.
 */
package encode;

final class ResetLevelAction implements Action
{
    private BattleScene2 target;

    ResetLevelAction(BattleScene2 _target)
    {
        this.target = _target;
    }

    public final void execute()
    {
        this.target.refreshLayout();
        BattleScene2.resetBoard();
        BattleScene2.inMatch = false;
        this.target.lastOwnerId = -1;
        BattleScene2.lastIndex = 0;
    }
}
