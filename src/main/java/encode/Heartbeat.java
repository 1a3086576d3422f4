package encode;

/**
 * Keeps the link alive: while it is the link's heartbeat, sends an empty keep-alive request every
 * 30 seconds. disconnect() interrupts it.
 */
final class Heartbeat implements Runnable {
    /** Request byte of the keep-alive (stubs/server/Requests.KEEP_ALIVE). */
    static final byte KEEP_ALIVE = 9;
    private static final long INTERVAL = 30000L;
    private final ServerLink link;

    Heartbeat(ServerLink link) {
        this.link = link;
    }

    public void run() {
        try {
            while (true) {
                Thread.sleep(INTERVAL);
                if (link.heartbeat != Thread.currentThread()) {
                    return;
                }
                ServerLink.send(link, new Message(KEEP_ALIVE));
            }
        } catch (InterruptedException e) {
        }
    }
}
