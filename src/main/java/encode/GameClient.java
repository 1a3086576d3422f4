package encode;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import encode.main.GameMidlet;
import encode.main.GameState;

/**
 * The card table on screen. It seats the players of the table entered, holds the local player's
 * hand and shows the deal, each play and turn, the results and the chat lines PacketHandler2
 * reads. A card is a byte: rank * 4 + suit, ranks from 3 up to 2.
 */
public class GameClient extends BattleScene2 {
    private static final String[] RANKS = {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2"};
    private static final String[] SUITS = {"\u2660", "\u2663", "\u2666", "\u2665"};
    private static GameClient client;
    /** The local player's cards (SlotInfo), lowest first. */
    public static Vector hand = new Vector();
    /** Set while a play waits for the server's answer (50). */
    public boolean waiting;
    private int cursor;
    private static String result;
    private static long resultTime;

    public static GameClient getClient() {
        if (client == null) {
            client = new GameClient();
        }
        return client;
    }

    /**
     * The table just entered (23): seats its players, places the seats around the middle of the
     * room's map (top, left, bottom, right) and shows it.
     */
    public void enter(byte room, byte table, int owner, int stake, int self, Vector seats) {
        GameMidlet.localPlayer.playerId = self;
        resetFlags();
        hand.removeAllElements();
        start(room, table, owner, stake, seats);
        BagItem me = findSlot(self);
        if (me != null) {
            GameMidlet.localPlayer.setName(me.name);
        }
        int x = Selection.areaWidth * Selection.tileSize / 2;
        int y = Selection.areaHeight * Selection.tileSize / 2;
        int[] dx = {0, -60, 0, 60};
        int[] dy = {-45, 10, 55, 10};
        homePositions.removeAllElements();
        savedPositions.removeAllElements();
        for (int i = 0; i < slotCount; i++) {
            homePositions.addElement(new Point(x + dx[i], y + dy[i], 2));
            savedPositions.addElement(new Point(x + dx[i], y + dy[i], 2));
        }
        lastOwnerId = -1;
        // The keys of the last table (Back after its exit) do not carry over.
        leftCommand = null;
        rightCommand = null;
        refreshLayout();
        show();
    }

    /** The deal (20): the local player's cards, and who plays first within how many seconds. */
    public void join(int firstPlayer, byte seconds, Vector cards) {
        resetFlags();
        inMatch = true;
        waiting = false;
        hand = new Vector();
        for (int i = 0; i < cards.size(); i++) {
            SlotInfo card = (SlotInfo) cards.elementAt(i);
            int at = 0;
            while (at < hand.size() && ((SlotInfo) hand.elementAt(at)).value < card.value) {
                at++;
            }
            hand.insertElementAt(card, at);
        }
        cursor = 0;
        for (int i = 0; i < slotCount; i++) {
            BagItem seat = (BagItem) slots.elementAt(i);
            seat.shown = null;
            seat.cardCount = seat.playerId == -1 ? 0 : cards.size();
        }
        placeAll();
        update(firstPlayer, seconds, false);
    }

    /** A turn (49): playerId plays next, within seconds; fresh clears the cards on the table. */
    public void update(int playerId, int seconds, boolean fresh) {
        if (fresh) {
            clearShown();
        }
        lastOwnerId = playerId;
        currentTime = System.currentTimeMillis();
        timerDeadline = currentTime + seconds * 1000L;
    }

    /** What a watcher sees of the match being played (21): the cards on the table, whose turn. */
    public void receive(int playerId, byte[] cards, int turnPlayerId) {
        BagItem seat = findSlot(playerId);
        if (seat != null) {
            seat.shown = cards;
        }
        lastOwnerId = turnPlayerId;
    }

    /** A play answered: the countdown stops until the next turn. */
    public static void reset() {
        timerDeadline = 0L;
    }

    /**
     * A player's cards: laid down during the match (50, none is a pass), or the hand left when it
     * is over (53, -1 fills the unused places).
     */
    public void applyState(int playerId, byte[] cards) {
        BagItem seat = findSlot(playerId);
        if (seat == null) {
            return;
        }
        if (cards.length == 0) {
            showBubble(playerId, Strings.passLabel);
            return;
        }
        int count = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] >= 0) {
                count++;
            }
        }
        byte[] shown = new byte[count];
        count = 0;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] >= 0) {
                shown[count++] = cards[i];
            }
        }
        if (!finished) {
            clearShown();
            seat.cardCount -= shown.length;
        }
        seat.shown = shown;
        if (playerId == GameMidlet.localPlayer.playerId) {
            for (int i = hand.size() - 1; i >= 0; i--) {
                for (int j = 0; j < shown.length; j++) {
                    if (((SlotInfo) hand.elementAt(i)).value == shown[j]) {
                        hand.removeElementAt(i);
                        break;
                    }
                }
            }
            if (cursor >= hand.size()) {
                cursor = 0;
            }
        }
    }

    /**
     * A player's result (51): place (1 the winner), money and its change. The local player's own
     * result is told two seconds later, after the hands are shown (53), in a message whose OK
     * takes the table back to the room.
     */
    public static void applyResult(int playerId, byte place, int money, int delta) {
        BagItem seat = findSlot(playerId);
        if (seat == null) {
            return;
        }
        finished = true;
        timerDeadline = 0L;
        seat.setScore(money);
        String change = (delta > 0 ? "+" : "") + delta;
        showPopup(change, 50, playerId);
        if (place == 1) {
            flashCell(playerId, 20);
        }
        if (playerId == GameMidlet.localPlayer.playerId) {
            result = Strings.rankLabel + place + ": " + change;
            resultTime = System.currentTimeMillis();
        }
    }

    /** A chat line from another player (54), in the shared bubble. */
    public void receiveChat(String text) {
        showPopup(text, 50, -1);
    }

    /** Lays down the picked cards; none picked passes. One play at a time. */
    public void play() {
        if (waiting) {
            return;
        }
        int count = 0;
        for (int i = 0; i < hand.size(); i++) {
            if (((SlotInfo) hand.elementAt(i)).selected) {
                count++;
            }
        }
        byte[] cards = new byte[count];
        count = 0;
        for (int i = 0; i < hand.size(); i++) {
            SlotInfo card = (SlotInfo) hand.elementAt(i);
            if (card.selected) {
                cards[count++] = card.value;
            }
        }
        waiting = true;
        ServerMessenger.getInstance().play(cards);
    }

    private static void clearShown() {
        for (int i = 0; i < slotCount; i++) {
            ((BagItem) slots.elementAt(i)).shown = null;
        }
    }

    public void update() {
        super.update();
        updateStatus();
        if (!inMatch && leftCommand != backHandler) {
            rightCommand = settingsHandler;
        }
        if (GameState.effectFrames > 0) {
            GameState.effectFrames--;
        }
        if (result != null && System.currentTimeMillis() - resultTime > 2000L) {
            GameState.showMessage(result, new ResetLevelAction(this));
            result = null;
        }
    }

    /** In a match: 4 and 6 move along the hand, 2 and 8 pick or put back; a tap picks a card. */
    public void handleInput() {
        super.handleInput();
        if (!inMatch || hand.size() == 0) {
            return;
        }
        if (GameState.isKeyPressed(4)) {
            cursor = (cursor + hand.size() - 1) % hand.size();
        } else if (GameState.isKeyPressed(6)) {
            cursor = (cursor + 1) % hand.size();
        } else if (GameState.isKeyPressed(2) || GameState.isKeyPressed(8)) {
            pick(cursor);
        }
        if (GameState.pointerPressed) {
            // Each card shows a step's width, the last one its whole width.
            for (int i = 0; i < hand.size(); i++) {
                int w = i == hand.size() - 1 ? cardWidth() : step();
                if (GameState.isPointerIn(handX(i), handY() - 6 * DisplayScale.scale, w, cardHeight() + 6 * DisplayScale.scale)) {
                    cursor = i;
                    pick(i);
                    GameState.pointerPressed = false;
                    break;
                }
            }
        }
    }

    private void pick(int i) {
        SlotInfo card = (SlotInfo) hand.elementAt(i);
        card.selected = !card.selected;
    }

    /** The star or pound key opens the chat prompt. */
    public void onEvent(int eventType, byte arg1, byte arg2, int systemTimeMs) {
        if (eventType == 10 || eventType == 11) {
            sendChat(Strings.chatLabel);
        }
    }

    public void paint(Graphics g) {
        paintOverlay(g);
        paintCards(g);
        GameState.beginFrame(g);
        if (inMatch || inReplay) {
            paintPlayers(g);
            for (int i = 0; i < slotCount; i++) {
                BagItem seat = (BagItem) slots.elementAt(i);
                if (seat.playerId != -1 && seat.shown != null) {
                    // The cards lie halfway between the seat and the middle of the table.
                    Point at = slotPositions[slotOrder[i]];
                    int x = (at.x + GameState.centerX) / 2 - (seat.shown.length - 1) * 5 * DisplayScale.scale - cardWidth() / 2;
                    for (int j = 0; j < seat.shown.length; j++) {
                        drawCard(g, seat.shown[j], x + j * 10 * DisplayScale.scale, (at.y + GameState.floorY) / 2 - cardHeight() / 2, false);
                    }
                }
            }
            for (int i = 0; i < hand.size(); i++) {
                SlotInfo card = (SlotInfo) hand.elementAt(i);
                drawCard(g, card.value, handX(i), handY() - (card.selected ? 6 * DisplayScale.scale : 0), i == cursor);
            }
        }
        if (GameState.effectFrames > 0 && starImage != null) {
            g.drawImage(starImage, GameState.effectX, GameState.effectY, Graphics.HCENTER | Graphics.VCENTER);
        }
        super.paint(g);
    }

    private static int cardWidth() {
        return 18 * DisplayScale.scale;
    }

    private static int cardHeight() {
        return 26 * DisplayScale.scale;
    }

    /** The distance between two cards of the hand, at most a card's width. */
    private static int step() {
        int step = hand.size() > 1 ? (GameState.width - 8 - cardWidth()) / (hand.size() - 1) : cardWidth();
        return step > cardWidth() ? cardWidth() : step;
    }

    private static int handX(int i) {
        return (GameState.width - step() * (hand.size() - 1) - cardWidth()) / 2 + i * step();
    }

    /** The hand lies above the local player's name row. */
    private static int handY() {
        return GameState.height - 38 - BaseScreen.topMargin - cardHeight();
    }

    private static void drawCard(Graphics g, byte card, int x, int y, boolean marked) {
        PanelRenderer.drawPanel(g, x, y, cardWidth(), cardHeight(), 0xffffff, marked ? 0xdaa417 : 0x494949, 1);
        GameState.smallFont.drawString(g, RANKS[card >> 2], x + 2, y + 1, 0);
        GameState.smallFont.drawString(g, SUITS[card & 3], x + 2, y + cardHeight() / 2, 0);
    }
}
