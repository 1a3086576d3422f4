/*
 * Opens the socket for a ServerLink on whatever thread runs it, alongside a watchdog thread. After
 * the data streams are opened it starts a reader and a heartbeat thread, records the connect time,
 * sends message -27 and clears connecting. On failure it waits half a second and, unless a close
 * was requested meanwhile, disconnects and calls the listener's error handler.
 */
package encode;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

final class SocketConnector implements Runnable {

    final ServerLink owner;
    private final String url;

    SocketConnector(ServerLink owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public final void run() {
        // closing is cleared first so that only a close requested during this attempt silences the
        // error path.
        ServerLink.closing = false;
        new Thread(new Watchdog(this)).start();

        owner.connecting = true;
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        owner.started = true;

        try {
            ServerLink.setSocket(this.owner, (SocketConnection) Connector.open(this.url));
            ServerLink.setOutput(this.owner, ((OutputConnection) ServerLink.socket(this.owner)).openDataOutputStream());
            owner.input = ((InputConnection) ServerLink.socket(this.owner)).openDataInputStream();
            new Thread(ServerLink.createReader(this.owner)).start();
            owner.heartbeat = new Thread(new Heartbeat(this.owner));
            owner.heartbeat.start();
            owner.connectedAt = System.currentTimeMillis();
            ServerLink.send(this.owner, new Message((byte) -27));
            owner.connecting = false;
        } catch (Exception ex) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ignored) {
            }

            // a deliberate close is not reported as an error
            if (ServerLink.closing) {
                return;
            }

            if (owner.listener != null) {
                owner.disconnect();
                owner.listener.errorHandler.handle();
            }
        }
    }
}
