package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;

/**
 * Part of the game server's stand-in (see GameServer). One connected client: reads its frames,
 * hands each request to the areas in turn, and writes the replies. Each area keeps its own state
 * for this client in data.
 */
public final class Client implements Runnable {
    private final Socket socket;
    private DataOutputStream out;
    /** Every request received, in order: type, then the payload. */
    public final java.util.Vector received = new java.util.Vector();
    public final Hashtable data = new Hashtable();

    Client(Socket socket) {
        this.socket = socket;
    }

    public void run() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                byte type = in.readByte();
                int length = in.readInt();
                byte[] payload = new byte[length];
                in.readFully(payload);
                received.addElement(new Object[] {new Byte(type), payload});
                Requests.dispatch(this, type, new DataInputStream(new ByteArrayInputStream(payload)));
            }
        } catch (IOException e) {
            close();
        }
    }

    /** Starts a reply of the given type; send() writes it. */
    public Reply reply(int type) {
        return new Reply(this, type);
    }

    synchronized void write(int type, byte[] payload) throws IOException {
        out.writeByte(type);
        out.writeInt(payload.length);
        out.write(payload);
        out.flush();
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** A message under construction: a DataOutputStream over its payload. */
    public static final class Reply extends DataOutputStream {
        private final Client client;
        private final int type;

        Reply(Client client, int type) {
            super(new ByteArrayOutputStream());
            this.client = client;
            this.type = type;
        }

        public void send() throws IOException {
            flush();
            client.write(type, ((ByteArrayOutputStream) out).toByteArray());
        }
    }
}
