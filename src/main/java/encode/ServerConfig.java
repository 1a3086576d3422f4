package encode;

import encode.main.GameMidlet;

/**
 * The game server's address: the MIDlet property or else the Java system property game.host and
 * game.port; by default this machine and the stand-in's port.
 */
public final class ServerConfig {
    public static String getHost() {
        return get("game.host", "localhost");
    }

    static String getUrl() {
        return "socket://" + getHost() + ":" + get("game.port", "7531");
    }

    private static String get(String name, String fallback) {
        String value = GameMidlet.instance == null ? null : GameMidlet.instance.getAppProperty(name);
        if (value == null) {
            value = System.getProperty(name);
        }
        return value == null ? fallback : value;
    }
}
