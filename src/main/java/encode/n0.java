package encode;

/**
 * The older name of the server-host setting read by InfoAction: the same value as
 * ServerConfig.getHost().
 */
final class n0 {
    static String a_4() {
        return ServerConfig.getHost();
    }
}
