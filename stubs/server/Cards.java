package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

/**
 * The stand-in's card rooms. Each of the four games has six rooms of one table with four
 * seats. A new table seats two computer players, Minh (ready) and Lan (not ready); the first
 * player who sits down owns it. The owner asks players to get ready, sends them away, sets the
 * stake and starts; the match deals 13 cards each and is played in turns: a play is one card, or
 * two to four of one rank, higher than the last play of as many cards; the player who ends a
 * round of passes leads anew. The first with no cards wins the stake from each other player.
 * Computer players play their lowest single card that beats the table, else pass. Replies are in
 * the layouts encode.PacketHandler2 reads; all but the room list and the table entered start with
 * the room and table bytes. Per-client state in c.data: cards.id, cards.game, cards.table.
 */
final class Cards {
    static final int SECONDS = 20;
    private static final String[] BOTS = {"Minh", "Lan", "Hùng", "Mai"};
    private static final Vector tables = new Vector();
    private static final Random random = new Random();
    private static int ids = 1000;

    private static final class Seat {
        int id;
        String name;
        Client client;
        boolean ready;
        int money = 1000;
        /** The cards held during a match; null when not playing it. */
        Vector hand;
    }

    private static final class Table {
        int game;
        byte room;
        byte number = 1;
        Seat[] seats = new Seat[4];
        int owner = -1;
        int stake = 10;
        boolean playing;
        int turn;
        int lastSeat = -1;
        byte[] last;
        int acks;
    }

    private Cards() {
    }

    static synchronized boolean handle(Client c, byte type, DataInputStream in) throws IOException {
        Table t = (Table) c.data.get("cards.table");
        Seat me = t == null ? null : seatOf(t, c);
        switch (type) {
            case Requests.CARD_ROOMS:
                c.data.put("cards.game", new Integer(in.readByte()));
                sendRooms(c);
                return true;
            case Requests.ROOM:
                if (t != null) {
                    leave(c, t, me);
                }
                join(c, in.readByte());
                return true;
            case Requests.CARD_LEAVE:
                if (me == null) {
                    return true;
                }
                if (in.readBoolean()) {
                    leave(c, t, me);
                } else if (me.id != t.owner && !t.playing) {
                    me.ready = false;
                    ready(t, me);
                }
                return true;
            case Requests.CARD_CHAT: {
                String text = in.readUTF();
                for (int i = 0; me != null && i < 4; i++) {
                    Seat s = t.seats[i];
                    if (s != null && s.client != null && s != me) {
                        Client.Reply r = head(s.client, 54, t);
                        r.writeUTF(me.name + ": " + text);
                        send(r);
                    }
                }
                return true;
            }
            case Requests.CARD_START:
                if (me != null && me.id == t.owner && !t.playing && allReady(t)) {
                    deal(t);
                }
                return true;
            case Requests.CARD_DEALT:
                if (me != null && t.playing && --t.acks == 0) {
                    playBots(t);
                }
                return true;
            case Requests.CARD_PLAY: {
                byte[] cards = new byte[in.readByte()];
                in.readFully(cards);
                if (me == null || !t.playing || t.seats[t.turn] != me) {
                    return true;
                }
                if (lay(t, cards)) {
                    playBots(t);
                } else {
                    // Refused: an answer without cards, and the same turn again.
                    send(head(c, 50, t));
                    Client.Reply r = head(c, 49, t);
                    r.writeInt(me.id);
                    r.writeInt(SECONDS);
                    r.writeBoolean(t.last == null);
                    send(r);
                }
                return true;
            }
            case Requests.CARD_SURRENDER:
                if (me != null && t.playing && me.hand != null) {
                    end(t, me);
                }
                return true;
            case Requests.CARD_ASK_READY:
            case Requests.CARD_KICK: {
                Seat s = seatOf(t, in.readInt());
                if (me == null || me.id != t.owner || t.playing || s == null || s == me) {
                    return true;
                }
                if (type == Requests.CARD_ASK_READY) {
                    s.ready = true;
                    ready(t, s);
                } else {
                    Client kicked = s.client;
                    leave(kicked, t, s);
                    if (kicked != null) {
                        sendRooms(kicked);
                    }
                }
                return true;
            }
            case Requests.CARD_STAKE: {
                int stake = in.readInt();
                if (me == null || me.id != t.owner || t.playing || stake <= 0) {
                    return true;
                }
                t.stake = stake;
                for (int i = 0; i < 4; i++) {
                    if (t.seats[i] != null) {
                        t.seats[i].ready = false;
                    }
                }
                for (int i = 0; i < 4; i++) {
                    Seat s = t.seats[i];
                    if (s != null && s.client != null) {
                        Client.Reply r = head(s.client, 27, t);
                        r.writeInt(stake);
                        send(r);
                    }
                }
                return true;
            }
            case Requests.PAIR: {
                in.readUTF();
                String name = in.readUTF();
                int free = free(t);
                if (me != null && !t.playing && free >= 0) {
                    Seat s = new Seat();
                    s.id = ++ids;
                    s.name = name;
                    t.seats[free] = s;
                    seated(t, free, null);
                }
                return true;
            }
        }
        return false;
    }

    private static int game(Client c) {
        Integer game = (Integer) c.data.get("cards.game");
        return game == null ? 0 : game.intValue();
    }

    private static Table find(int game, int room) {
        for (int i = 0; i < tables.size(); i++) {
            Table t = (Table) tables.elementAt(i);
            if (t.game == game && t.room == room) {
                return t;
            }
        }
        return null;
    }

    /** Reply 22: rooms 1-6 of the client's game, two of each kind, and how full each table is. */
    private static void sendRooms(Client c) throws IOException {
        Client.Reply r = c.reply(22);
        r.writeByte(6);
        for (int room = 1; room <= 6; room++) {
            Table t = find(game(c), room);
            int seated = 0;
            for (int i = 0; t != null && i < 4; i++) {
                if (t.seats[i] != null) {
                    seated++;
                }
            }
            r.writeByte(room);
            r.writeByte(seated == 0 ? 0 : (seated < 4 ? 1 : 2));
            r.writeByte((room - 1) / 2);
        }
        send(r);
    }

    private static void join(Client c, byte room) throws IOException {
        Table t = find(game(c), room);
        if (t == null) {
            t = new Table();
            t.game = game(c);
            t.room = room;
            for (int i = 1; i <= 2; i++) {
                Seat bot = new Seat();
                bot.id = ++ids;
                bot.name = BOTS[i - 1];
                bot.ready = i == 1;
                t.seats[i] = bot;
            }
            tables.addElement(t);
        }
        int index = free(t);
        if (index < 0) {
            sendRooms(c);
            return;
        }
        Integer id = (Integer) c.data.get("cards.id");
        if (id == null) {
            id = new Integer(++ids);
            c.data.put("cards.id", id);
        }
        Seat me = new Seat();
        me.id = id.intValue();
        me.name = "Khách " + me.id;
        me.client = c;
        t.seats[index] = me;
        c.data.put("cards.table", t);
        if (t.owner == -1) {
            t.owner = me.id;
        }
        sendTable(c, t);
        seated(t, index, me);
        if (t.playing) {
            // A player who sits down during a match watches it: the cards on the table, whose turn.
            Client.Reply r = head(c, 21, t);
            r.writeInt(t.lastSeat < 0 ? -1 : t.seats[t.lastSeat].id);
            byte[] last = t.last == null ? new byte[0] : t.last;
            r.writeByte(last.length);
            r.write(last);
            r.writeInt(t.seats[t.turn].id);
            send(r);
        }
    }

    /** Reply 23: the table entered, with this client's id and the four seats. */
    private static void sendTable(Client c, Table t) throws IOException {
        Client.Reply r = c.reply(23);
        r.writeByte(t.room);
        r.writeByte(t.number);
        r.writeInt(t.owner);
        r.writeInt(t.stake);
        r.writeInt(((Integer) c.data.get("cards.id")).intValue());
        for (int i = 0; i < 4; i++) {
            writeSeat(r, t.seats[i]);
        }
        send(r);
    }

    private static void writeSeat(Client.Reply r, Seat s) throws IOException {
        r.writeInt(s == null ? -1 : s.id);
        r.writeUTF(s == null ? "" : s.name);
        r.writeBoolean(s != null && s.ready);
        r.writeInt(s == null ? 0 : s.money);
        r.writeByte(s == null || s.client == null ? -1 : 0);
    }

    /** Reply 24 to the players at the table but the one seated: who sat down where. */
    private static void seated(Table t, int index, Seat skip) throws IOException {
        for (int i = 0; i < 4; i++) {
            Seat s = t.seats[i];
            if (s != null && s.client != null && s != skip) {
                Client.Reply r = head(s.client, 24, t);
                r.writeByte(index);
                writeSeat(r, t.seats[index]);
                send(r);
            }
        }
    }

    /** Reply 26 to the players at the table: s's ready mark. */
    private static void ready(Table t, Seat s) throws IOException {
        for (int i = 0; i < 4; i++) {
            Seat to = t.seats[i];
            if (to != null && to.client != null) {
                Client.Reply r = head(to.client, 26, t);
                r.writeInt(s.id);
                r.writeBoolean(s.ready);
                send(r);
            }
        }
    }

    /**
     * s leaves the table: a match it plays in ends with s last; the others get reply 25; a new
     * owner gets the table again (23); a table with no player left is closed.
     */
    private static void leave(Client c, Table t, Seat s) throws IOException {
        // The one leaving gets no more of this table's replies.
        s.client = null;
        if (t.playing && s.hand != null) {
            end(t, s);
        }
        for (int i = 0; i < 4; i++) {
            if (t.seats[i] == s) {
                t.seats[i] = null;
            }
        }
        if (c != null) {
            c.data.remove("cards.table");
        }
        Seat owner = null;
        for (int i = 0; i < 4; i++) {
            Seat to = t.seats[i];
            if (to != null && to.client != null) {
                Client.Reply r = head(to.client, 25, t);
                r.writeInt(s.id);
                send(r);
                if (owner == null) {
                    owner = to;
                }
            }
        }
        if (owner == null) {
            tables.removeElement(t);
        } else if (s.id == t.owner) {
            t.owner = owner.id;
            for (int i = 0; i < 4; i++) {
                if (t.seats[i] != null && t.seats[i].client != null) {
                    sendTable(t.seats[i].client, t);
                }
            }
        }
    }

    private static boolean allReady(Table t) {
        int others = 0;
        for (int i = 0; i < 4; i++) {
            Seat s = t.seats[i];
            if (s != null && s.id != t.owner) {
                if (!s.ready) {
                    return false;
                }
                others++;
            }
        }
        return others > 0;
    }

    /** Reply 20 to each player: seconds per turn, 13 cards, who leads (the lowest card). */
    private static void deal(Table t) throws IOException {
        Vector deck = new Vector();
        for (int i = 0; i < 52; i++) {
            deck.insertElementAt(new Byte((byte) i), random.nextInt(deck.size() + 1));
        }
        t.playing = true;
        t.last = null;
        t.lastSeat = -1;
        t.acks = 0;
        int lowest = 52;
        for (int i = 0; i < 4; i++) {
            Seat s = t.seats[i];
            if (s == null) {
                continue;
            }
            s.ready = false;
            s.hand = new Vector();
            for (int n = 0; n < 13; n++) {
                Byte card = (Byte) deck.elementAt(0);
                deck.removeElementAt(0);
                s.hand.addElement(card);
                if (card.byteValue() < lowest) {
                    lowest = card.byteValue();
                    t.turn = i;
                }
            }
            if (s.client != null) {
                t.acks++;
            }
        }
        for (int i = 0; i < 4; i++) {
            Seat s = t.seats[i];
            if (s != null && s.client != null) {
                Client.Reply r = head(s.client, 20, t);
                r.writeByte(SECONDS);
                for (int n = 0; n < 13; n++) {
                    r.writeByte(((Byte) s.hand.elementAt(n)).byteValue());
                }
                r.writeInt(t.seats[t.turn].id);
                send(r);
            }
        }
    }

    /** The computer players take their turns until a person's turn or the end of the match. */
    private static void playBots(Table t) throws IOException {
        while (t.playing && t.seats[t.turn].client == null) {
            Seat bot = t.seats[t.turn];
            byte[] play = new byte[0];
            for (int i = 0; i < bot.hand.size() && (t.last == null || t.last.length == 1); i++) {
                byte card = ((Byte) bot.hand.elementAt(i)).byteValue();
                if ((t.last == null || card > t.last[0]) && (play.length == 0 || card < play[0])) {
                    play = new byte[] {card};
                }
            }
            if (!lay(t, play)) {
                return;
            }
        }
    }

    /**
     * The player whose turn it is lays down cards (none passes). A valid play is told to everyone
     * (50), then the next turn (49), or the results when the hand is empty. Returns false for a
     * play the rules refuse.
     */
    private static boolean lay(Table t, byte[] cards) throws IOException {
        Seat s = t.seats[t.turn];
        if (cards.length == 0 ? t.last == null : !valid(t, s, cards)) {
            return false;
        }
        for (int i = 0; i < cards.length; i++) {
            s.hand.removeElement(new Byte(cards[i]));
        }
        if (cards.length > 0) {
            t.last = cards;
            t.lastSeat = t.turn;
        }
        for (int i = 0; i < 4; i++) {
            Seat to = t.seats[i];
            if (to != null && to.client != null) {
                Client.Reply r = head(to.client, 50, t);
                r.writeInt(s.id);
                r.writeByte(cards.length);
                r.write(cards);
                send(r);
            }
        }
        if (s.hand.isEmpty()) {
            end(t, null);
            return true;
        }
        do {
            t.turn = (t.turn + 1) % 4;
        } while (t.seats[t.turn] == null || t.seats[t.turn].hand == null);
        boolean fresh = t.turn == t.lastSeat;
        if (fresh) {
            t.last = null;
        }
        for (int i = 0; i < 4; i++) {
            Seat to = t.seats[i];
            if (to != null && to.client != null) {
                Client.Reply r = head(to.client, 49, t);
                r.writeInt(t.seats[t.turn].id);
                r.writeInt(SECONDS);
                r.writeBoolean(fresh);
                send(r);
            }
        }
        return true;
    }

    /** Cards the player holds, all of one rank, as many as the last play and higher than it. */
    private static boolean valid(Table t, Seat s, byte[] cards) {
        byte high = -1;
        for (int i = 0; i < cards.length; i++) {
            if (!s.hand.contains(new Byte(cards[i])) || cards[i] >> 2 != cards[0] >> 2) {
                return false;
            }
            if (cards[i] > high) {
                high = cards[i];
            }
        }
        if (t.last == null) {
            return true;
        }
        byte lastHigh = -1;
        for (int i = 0; i < t.last.length; i++) {
            if (t.last[i] > lastHigh) {
                lastHigh = t.last[i];
            }
        }
        return cards.length == t.last.length && high > lastHigh;
    }

    /**
     * The match is over: the first with no cards (or, when loser gave up, the one with fewest
     * cards) wins the stake from each other player. Replies 51 (place, money, change) and 53 (the
     * cards left, -1 filled) for each player, then the computer players are ready again (26).
     */
    private static void end(Table t, Seat loser) throws IOException {
        Vector players = new Vector();
        for (int i = 0; i < 4; i++) {
            Seat s = t.seats[i];
            if (s != null && s.hand != null) {
                int at = 0;
                while (at < players.size() && !ahead(s, (Seat) players.elementAt(at), loser)) {
                    at++;
                }
                players.insertElementAt(s, at);
            }
        }
        t.playing = false;
        for (int p = 0; p < players.size(); p++) {
            Seat s = (Seat) players.elementAt(p);
            int delta = p == 0 ? t.stake * (players.size() - 1) : -t.stake;
            s.money += delta;
            for (int i = 0; i < 4; i++) {
                Seat to = t.seats[i];
                if (to != null && to.client != null) {
                    Client.Reply r = head(to.client, 51, t);
                    r.writeInt(s.id);
                    r.writeByte(p + 1);
                    r.writeInt(s.money);
                    r.writeInt(delta);
                    send(r);
                }
            }
        }
        for (int p = 0; p < players.size(); p++) {
            Seat s = (Seat) players.elementAt(p);
            for (int i = 0; i < 4; i++) {
                Seat to = t.seats[i];
                if (to != null && to.client != null) {
                    Client.Reply r = head(to.client, 53, t);
                    r.writeInt(s.id);
                    for (int n = 0; n < 13; n++) {
                        r.writeByte(n < s.hand.size() ? ((Byte) s.hand.elementAt(n)).byteValue() : -1);
                    }
                    send(r);
                }
            }
            s.hand = null;
        }
        for (int i = 0; i < 4; i++) {
            Seat s = t.seats[i];
            if (s != null && s.client == null) {
                s.ready = true;
                ready(t, s);
            }
        }
    }

    /** Whether a ends before b: fewer cards left, and the one who gave up last. */
    private static boolean ahead(Seat a, Seat b, Seat loser) {
        return a != loser && (b == loser || a.hand.size() < b.hand.size());
    }

    private static Seat seatOf(Table t, Client c) {
        for (int i = 0; i < 4; i++) {
            if (t.seats[i] != null && t.seats[i].client == c) {
                return t.seats[i];
            }
        }
        return null;
    }

    private static Seat seatOf(Table t, int id) {
        for (int i = 0; t != null && i < 4; i++) {
            if (t.seats[i] != null && t.seats[i].id == id) {
                return t.seats[i];
            }
        }
        return null;
    }

    private static int free(Table t) {
        for (int i = 0; t != null && i < 4; i++) {
            if (t.seats[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /** A reply headed by the room and table bytes PacketHandler2 checks. */
    private static Client.Reply head(Client c, int type, Table t) throws IOException {
        Client.Reply r = c.reply(type);
        r.writeByte(t.room);
        r.writeByte(t.number);
        return r;
    }

    /** A player whose link broke is skipped. */
    private static void send(Client.Reply r) {
        try {
            r.send();
        } catch (IOException e) {
            // the link is gone; the seat stays until the table closes
        }
    }
}
