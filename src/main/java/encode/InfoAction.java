package encode;

final class InfoAction implements Action {
    public final void execute() {
        GameState.showMessage("Avatar Premium 2\nedit by modmaker\nhttp://" + n0.a_4(), new UrlAction());
    }
}
