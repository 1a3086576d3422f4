/*
 * Builds and sends one outgoing message. open creates the message with its command byte, the write
 * methods append values to its output stream, and flush sends it through the session and then
 * finishes it. open must be called before any write or flush, because output is null until then.
 */
package encode;

import java.io.IOException;

public class PacketHandler {
	
	protected Message output;
	
	
	private SessionManager session;
	
	public PacketHandler() {
		// The session singleton is captured once per handler.
		this.session = SessionManager.getInstance();
	}

	protected final void writeInt2(int v) {
		try {
			// Every write catches and prints IOException, so a failed write leaves a partial
			// message that can still be flushed.
			this.output.getOutput().writeInt(v);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected final void writeByte2(int b) {
		try {
			this.output.getOutput().writeByte(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected final void writeShort2(int s) {
		try {
			this.output.getOutput().writeShort(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void writeString(String s) {
		try {
			this.output.getOutput().writeUTF(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void flush() {
		// Send comes before finish.
		this.session.send(this.output);
		this.output.finish();
	}

	public final void open(byte b) {
		this.output = new Message(b);
	}

	/**
	 * Alias of open.
	 */
	public final void writeCommand(byte b) {
		open(b);
	}

	/** Starts a message like open(b). */
	public final void send(byte b) {
		open(b);
	}

	/**
	 * Alias of writeString.
	 */
	public final void writeUtf(String s) {
		writeString(s);
	}

	/**
	 * Alias of flush.
	 */
	public final void send() {
		flush();
	}

}
