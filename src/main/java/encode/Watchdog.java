package encode;

/**
 * Gives a connection attempt a time limit: if the link is still connecting then, the attempt is
 * closed and reported once.
 */
final class Watchdog implements Runnable {
    private static final long TIMEOUT = 15000L;
    private final SocketConnector connector;

    Watchdog(SocketConnector connector) {
        this.connector = connector;
    }

    public void run() {
        try {
            Thread.sleep(TIMEOUT);
        } catch (InterruptedException e) {
            return;
        }
        ServerLink link = connector.owner;
        if (link.connecting) {
            // Set first, so that SocketConnector does not report the same failure again.
            ServerLink.closing = true;
            link.disconnect();
            link.listener.errorHandler.handle();
        }
    }
}
