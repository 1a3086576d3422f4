/*
 * Shows a credits message naming the server host, followed by UrlAction.
 */
package encode;

final class InfoAction implements Action {
    public final void execute() {
        GameState.showMessage("Avatar Premium 2\nedit by modmaker\nhttp://" + ServerConfig.getHost(), new UrlAction());
    }
}
