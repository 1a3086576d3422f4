package server;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The client's request bytes. Those the client's code gives are kept; those it does not give
 * were assigned here, once, and the client's senders use the same numbers.
 */
final class Requests {
    /** First message on every link. */
    static final byte HELLO = -27;

    private Requests() {
    }

    /** Hands a request to each area until one answers it; unknown requests are ignored. */
    static void dispatch(Client c, byte type, DataInputStream in) throws IOException {
    }
}
