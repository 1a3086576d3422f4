package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Stand-in for the recharge, roulette and sound side of the game server.
 * Recharge is billing and is not rebuilt: every card (-100), token (-76), code (-91) and amount
 * (-104) is answered unpaid, refused with a message (reply -100, utf text); nothing here makes it
 * pay. The options (reply -103) are made for the asking client; the roulette's three rewards
 * (reply -101) come from this server's own random draw, scaled by the charge; a sound asked for
 * (reply -102) is a short MIDI tune made from its level. The replies are read by the client's
 * RechargeScreen, ShopManager and AudioService, which hold the router's slot meanwhile.
 */
final class Media {
    private static final Random random = new Random();

    private Media() {
    }

    static boolean handle(Client c, byte type, DataInputStream in) throws IOException {
        switch (type) {
            case Requests.RECHARGE_OPTIONS:
                options(c);
                return true;
            case Requests.RECHARGE_CARD: {
                String card = in.readUTF();
                String code = in.readUTF();
                String serial = in.readUTF();
                unpaid(c, "Thẻ " + card + " mã " + code + " seri " + serial);
                return true;
            }
            case Requests.RECHARGE_TOKEN:
                unpaid(c, "Mã " + in.readUTF());
                return true;
            case Requests.RECHARGE_CODE:
                unpaid(c, "Mã nạp " + in.readUTF());
                return true;
            case Requests.RECHARGE_AMOUNT:
                unpaid(c, "Số tiền " + in.readInt());
                return true;
            case Requests.ROULETTE:
                spin(c, in.readShort(), in.readInt());
                return true;
            case Requests.SOUND:
                sound(c, in.readByte());
                return true;
        }
        return false;
    }

    /** The refusal: this stand-in takes no payment. */
    private static void unpaid(Client c, String what) throws IOException {
        Client.Reply r = c.reply(Requests.RECHARGE_CARD);
        r.writeUTF(what + ": chưa thanh toán, giao dịch bị từ chối");
        r.send();
    }

    /**
     * One option of each kind the panel knows: a web link with the user placeholder, two card
     * types, a token of this client's session and a plain code.
     */
    private static void options(Client c) throws IOException {
        Object session = c.data.get("net.session");
        String[][] rows = {
            {"Nạp qua web", "", "http://localhost/nap?user=%user%"},
            {"Thẻ Viettel", "", "napthe:VT"},
            {"Thẻ Mobifone", "", "napthe:MB"},
            {"Mã của máy chủ", "", "ServerNap:S" + session},
            {"Nạp bằng mã", "NAP" + session, "code"},
        };
        Client.Reply r = c.reply(Requests.RECHARGE_OPTIONS);
        r.writeByte(rows.length);
        for (int i = 0; i < rows.length; i++) {
            r.writeUTF(rows[i][0]);
            r.writeUTF(rows[i][1]);
            r.writeUTF(rows[i][2]);
        }
        r.send();
    }

    /**
     * Three rewards, each gold (2), xp (3) or energy (4) by draw, worth more for a fuller charge.
     * The record id is 0, the id the client's player has while nothing tells it another.
     */
    private static void spin(Client c, short slot, int charge) throws IOException {
        Client.Reply r = c.reply(Requests.ROULETTE);
        r.writeInt(0);
        r.writeInt(slot);
        r.writeByte(3);
        for (int i = 0; i < 3; i++) {
            r.writeByte(2 + random.nextInt(3));
            r.writeInt((1 + random.nextInt(10)) * (1 + charge / 30));
            r.writeUTF("");
        }
        r.send();
    }

    /** A format 0 MIDI file: four notes of a chord rooted on the level. */
    private static void sound(Client c, byte level) throws IOException {
        ByteArrayOutputStream track = new ByteArrayOutputStream();
        int root = 48 + (level & 0xff) % 24;
        int[] steps = {0, 4, 7, 12};
        for (int i = 0; i < steps.length; i++) {
            byte note = (byte) (root + steps[i]);
            track.write(new byte[] {0, (byte) 0x90, note, 100, 48, (byte) 0x80, note, 0});
        }
        track.write(new byte[] {0, (byte) 0xff, 0x2f, 0});
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(file);
        out.writeBytes("MThd");
        out.writeInt(6);
        out.writeShort(0);
        out.writeShort(1);
        out.writeShort(96);
        out.writeBytes("MTrk");
        out.writeInt(track.size());
        track.writeTo(out);
        Client.Reply r = c.reply(Requests.SOUND);
        r.writeByte(level);
        r.writeInt(file.size());
        file.writeTo(r);
        r.send();
    }
}
