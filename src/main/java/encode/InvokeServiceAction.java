package encode;

final class InvokeServiceAction implements Action {
    @Override
    public final void perform() {
        BattleScene.getInstance().invoke();
    }
}
