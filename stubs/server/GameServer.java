package server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Stand-in for the game server, which is not part of this project: a plain TCP server on loopback
 * that speaks the client's framing (type byte, int length, payload) and answers each request with
 * the messages the client's handlers read, computed from the request and its own small state.
 * Start: java -cp target/stubs server.GameServer [port]
 */
public final class GameServer implements Runnable {
    public static final int DEFAULT_PORT = 7531;
    private final ServerSocket socket;
    /** Every client that connected, in order. */
    public final java.util.Vector clients = new java.util.Vector();

    public GameServer(int port) throws IOException {
        socket = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public GameServer start() {
        Thread t = new Thread(this, "stand-in server");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void run() {
        while (!socket.isClosed()) {
            try {
                Client c = new Client(socket.accept());
                clients.addElement(c);
                Thread t = new Thread(c, "stand-in client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        GameServer server = new GameServer(port);
        System.out.println("stand-in server on 127.0.0.1:" + server.getPort());
        server.run();
    }
}
