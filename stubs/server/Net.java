package server;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The stand-in's answers to the link and session requests. The world menu's requests 2, 3
 * and 6 are answered with 69 (utf text), the layout of the world's handler (GameMessageHandler);
 * -87, which the notice of PacketHandler4 sends, with that handler's 86 (ok flag, then a text when
 * not ok). Per-client state in c.data: net.session (Integer), net.mode (Integer), net.phone,
 * net.text.
 */
final class Net {
    private static int sessions;

    private Net() {
    }

    static boolean handle(Client c, byte type, DataInputStream in) throws IOException {
        switch (type) {
            case Requests.HELLO:
                c.data.put("net.session", new Integer(nextSession()));
                return true;
            case Requests.KEEP_ALIVE:
                return true;
            case Requests.PHONE: {
                String phone = in.readUTF();
                if (phone.matches("\\+?[0-9]{9,12}")) {
                    c.data.put("net.phone", phone);
                    text(c, "Đã lưu số điện thoại " + phone);
                } else {
                    text(c, "Số điện thoại không hợp lệ: " + phone);
                }
                return true;
            }
            case Requests.FRIENDS:
                // The stand-in keeps no friends, mail or notices: those lists are always empty.
                text(c, "Chưa có bạn bè");
                return true;
            case Requests.MAILBOX:
                text(c, "Hộp thư trống");
                return true;
            case Requests.NOTICE: {
                Client.Reply r = c.reply(86);
                r.writeBoolean(false);
                r.writeUTF("Không có thông báo mới");
                r.send();
                return true;
            }
            case Requests.SUBMIT:
                c.data.put("net.text", in.readUTF());
                return true;
            case Requests.RESET_SESSION:
                c.data.put("net.session", new Integer(in.readInt()));
                return true;
            case Requests.SET_MODE:
                c.data.put("net.mode", new Integer(in.readByte()));
                return true;
        }
        return false;
    }

    private static synchronized int nextSession() {
        return ++sessions;
    }

    private static void text(Client c, String text) throws IOException {
        Client.Reply r = c.reply(69);
        r.writeUTF(text);
        r.send();
    }
}
