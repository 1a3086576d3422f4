/*
 * Fetches a command feed over HTTP GET and dispatches each one-byte command with its UTF or int
 * arguments. After c.a(3000) and lowering its own thread priority, it reads commands until the
 * stream ends. Cases 3 and 4 build two-option menus whose first choice wraps a URL in rg; the
 * other cases hand strings or an int to n0, c or encode.main.a. Any IO error or unknown command
 * stops the feed and is printed.
 */
package encode;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class NewsLoader implements Runnable {
    public final void run() {
        c.a(3000);

        try {
            // Priority 1 is Thread.MIN_PRIORITY; a refusal to change it is ignored so the fetch
            // still runs.
            Thread.currentThread().setPriority(1);
        } catch (Exception e) {
        }

        HttpConnection connection = null;
        DataInputStream stream = null;

        try {
            (connection = (HttpConnection)Connector.open("http://updates.example/news.php?version=20")).setRequestMethod("GET");
            // Asking for the response message sends the request before the body is opened.
            connection.getResponseMessage();
            stream = connection.openDataInputStream();

            // Each command byte is followed by its own arguments; the feed ends at end of stream.
            while(true) {
                // End of stream gives -1, but a data byte of 0xFF also casts to -1 and ends the
                // loop.
                byte command = (byte)stream.read();
                if (command == -1) {
                    break;
                }

                switch(command) {
                case 1:
                    encode.main.a.b(stream.readUTF());
                    break;
                case 2:
                    n0.c(stream.readUTF(), stream.readUTF());
                    break;
                case 3:
                    Vector updateOptions = new Vector();
                    updateOptions.addElement(new bh("Update", new rg(stream.readUTF())));
                    updateOptions.addElement(encode.main.a.a_22);
                    // The menu pairs an Update entry for the received URL with the shared a_22
                    // entry.
                    encode.main.a.a("Đã có phiên bản Avatar Premium mới!", updateOptions);
                    break;
                case 4:
                    Vector downloadOptions = new Vector();
                    String message = stream.readUTF();
                    String url = stream.readUTF();
                    downloadOptions.addElement(new bh("Tải", new rg(url)));
                    downloadOptions.addElement(encode.main.a.a_22);
                    encode.main.a.a(message, downloadOptions);
                    break;
                case 5:
                    c.a(stream.readInt());
                    break;
                case 6:
                    n0.b(stream.readUTF(), stream.readUTF());
                    break;
                case 7:
                    n0.a_5 = stream.readUTF();
                    break;
                default:
                    // One unrecognised command aborts all remaining commands in the feed.
                    throw new IOException("Unknow Command " + command);
                }
            }

            stream.close();
            connection.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Releases the stream and connection on error paths as well, swallowing close
            // failures.
            try {
                if (stream != null) {
                    stream.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException ignored) {
            }

        }

    }
}
