package encode;

import encode.main.GameMidlet;

public final class UrlAction implements Action {
    private String url;

    public UrlAction(String url) {
        this.url = url;
    }

    /**
     * The host is read when the action is built, not when it runs.
     */
    public UrlAction() {
        this("http://".concat(ServerConfig.getHost()).concat("/"));
    }

    public final void execute() {
        GameMidlet.openUrl(url);
    }
}
