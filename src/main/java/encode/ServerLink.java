package encode;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

import encode.main.GameState;

/**
 * The one link to the game server. SocketConnector opens it; run() is its reader, which hands
 * every message to the router. A frame is the type byte, an int length and the payload.
 */
public final class ServerLink extends SessionManager implements Runnable {
    /** Set by a deliberate close, so that the failures it causes are not reported. */
    static boolean closing;
    private static final ServerLink instance = new ServerLink();
    /** A longer frame means the stream is broken. */
    private static final int MAX_LENGTH = 1 << 20;

    boolean connecting;
    boolean started;
    DataInputStream input;
    /** The heartbeat thread of the current link. */
    Thread heartbeat;
    long connectedAt;
    MessageRouter listener = MessageRouter.getInstance();
    private SocketConnection socket;
    private DataOutputStream output;

    public static ServerLink getInstance() {
        return instance;
    }

    static void setSocket(ServerLink link, SocketConnection socket) {
        link.socket = socket;
    }

    static void setOutput(ServerLink link, DataOutputStream output) {
        link.output = output;
    }

    static SocketConnection socket(ServerLink link) {
        return link.socket;
    }

    static Runnable createReader(ServerLink link) {
        return link;
    }

    static void send(ServerLink link, Message message) {
        link.send(message);
    }

    /** Closes the present link, if any, without reporting it, and opens a new one to url. */
    public synchronized void connect(String url) {
        close();
        new Thread(new SocketConnector(this, url)).start();
    }

    /** Writes one frame; while no link is up the message is dropped. */
    public synchronized void send(Message message) {
        DataOutputStream out = output;
        if (out == null) {
            return;
        }
        try {
            byte[] payload = message.toBytes();
            out.writeByte(message.type);
            out.writeInt(payload.length);
            out.write(payload);
            out.flush();
        } catch (IOException e) {
            fail(out);
        }
    }

    public void run() {
        DataInputStream in = input;
        if (in == null) {
            // closed again before this reader started
            return;
        }
        try {
            while (true) {
                byte type = in.readByte();
                int length = in.readInt();
                if (length < 0 || length > MAX_LENGTH) {
                    throw new IOException("frame length " + length);
                }
                byte[] payload = new byte[length];
                in.readFully(payload);
                Message message = new Message(type, payload);
                // Handled between frames: the handlers change what the frame loop walks.
                synchronized (GameState.canvas == null ? (Object) this : GameState.canvas) {
                    listener.handle(message);
                }
            }
        } catch (IOException e) {
            fail(in);
        }
    }

    /** A failure of the present link's stream closes the link and is reported once. */
    private void fail(Object stream) {
        if (closing || (stream != input && stream != output)) {
            return;
        }
        disconnect();
        listener.errorHandler.handle();
    }

    public void disconnect() {
        DataInputStream in = input;
        DataOutputStream out = output;
        connecting = false;
        started = false;
        input = null;
        output = null;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
        }
        socket = null;
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
        }
        if (heartbeat != null) {
            heartbeat.interrupt();
        }
    }

    /** A deliberate close: not reported. */
    public void close() {
        closing = true;
        disconnect();
    }
}
