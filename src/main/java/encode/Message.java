package encode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One message of the server link: a type byte and a payload. An outgoing message writes its
 * payload through getOutput(); an incoming one reads it through one stream over its payload only,
 * so available() counts the bytes left in this message.
 */
public final class Message {
    public final byte type;
    /** The same value as type. */
    public final byte id;
    private ByteArrayOutputStream buffer;
    private DataOutputStream output;
    private DataInputStream input;

    /** An outgoing message with an empty payload. */
    public Message(byte type) {
        this.type = type;
        this.id = type;
        buffer = new ByteArrayOutputStream();
        output = new DataOutputStream(buffer);
    }

    /** An incoming message. */
    public Message(byte type, byte[] payload) {
        this.type = type;
        this.id = type;
        input = new DataInputStream(new ByteArrayInputStream(payload));
    }

    public DataOutputStream getOutput() {
        return output;
    }

    /** The older version's names (unnamed.Menus) for getOutput and finish. */
    public DataOutputStream output() {
        return output;
    }

    public void close() {
        finish();
    }

    public DataInputStream input() {
        return input;
    }

    public DataInputStream getInput() {
        return input;
    }

    public DataInputStream data() {
        return input;
    }

    public DataInputStream getStream() {
        return input;
    }

    /** The payload written so far. */
    public byte[] toBytes() {
        return buffer.toByteArray();
    }

    /** Called once the message is sent; it is not written again. */
    public void finish() {
        buffer = null;
        output = null;
    }
}
