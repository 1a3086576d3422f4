/*
 * Reads one UTF string from the bundled /normal/map resource and passes it, with 1 and n0.a_4(),
 * to jy.a_3().a; read failures are silently ignored.
 */
package encode;

import java.io.DataInputStream;
import java.io.IOException;

final class MapLoader implements Runnable {
    public final void run() {
        try {
            c.a(500);
            DataInputStream stream = new DataInputStream(new kw("".getClass().getResourceAsStream("/normal/map")));
            jy.a_3().a(1, n0.a_4(), stream.readUTF());
            stream.close();
        } catch (IOException e) {
        }

    }
}
