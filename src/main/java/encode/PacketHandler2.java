package encode;

import java.util.Vector;

/**
 * Handles game packets. init registers the single instance as the root navigation listener.
 */
public final class PacketHandler2 extends PacketHandler implements Listener {
	private static PacketHandler2 instance = new PacketHandler2();

	/**
	 * Sets 4 slots, state 1, and title 0.
	 */
	public static void init() {
		BattleScene2.slotCount = 4;
		Screens.state = 1;
		ItemListScreen.setTitle(0, GameClient.getClient());
		MessageRouter.getInstance().handler = instance;
	}

	public void handle(Message msg) {
		// Any read failure is printed and the packet dropped. Unknown ids are ignored.
		try {
			// The room list (22) and the table just entered (23) come before the two table bytes
			// are known, so they are read first.
			if (msg.id == 22) {
				final Vector rooms = new Vector();
				for (int n = msg.getStream().readByte(); n > 0; n--) {
					final Position room = new Position();
					room.kind = msg.getStream().readByte();
					room.state = msg.getStream().readByte();
					room.value = msg.getStream().readByte();
					rooms.addElement(room);
				}
				ItemListScreen.getInstance().setItems(rooms);
				ItemListScreen.getInstance().show();
				return;
			}
			if (msg.id == 23) {
				// Room, table, owner, stake, this player's id, then the four seats.
				final byte room = msg.getStream().readByte();
				final byte table = msg.getStream().readByte();
				final int owner = msg.getStream().readInt();
				final int stake = msg.getStream().readInt();
				final int self = msg.getStream().readInt();
				final Vector seats = new Vector();
				for (int i = 0; i < 4; i++) {
					seats.addElement(readSeat(msg));
				}
				GameClient.getClient().enter(room, table, owner, stake, self, seats);
				return;
			}
			// Every packet starts with two bytes, room and table, that must match the player's;
			// others are ignored. Reads must follow wire order.
			final byte room = msg.getStream().readByte();
			if (BattleScene2.isCurrentTable(
					room, msg.getStream().readByte())) {
				switch (msg.id) {
					case 20: {
							// Reads the seconds, then 13 card bytes, then the first player's id.
							// Joins, then replies with 53. A failed send is ignored, but flush
							// still runs.
							final byte seconds = msg.getStream().readByte();
							final Vector cards = new Vector();
							for (int i = 0; i < 13; i++) {
								cards.addElement(new SlotInfo(msg.getStream().readByte()));
							}
							int firstPlayer = msg.getStream().readInt();

							encode.main.GameState.refreshScreen();

							// clear selection
							BattleScene2.clearAllSelections();
							// join to GameClient
							GameClient.getClient().join(firstPlayer, seconds, cards);
							final ServerMessenger messenger = ServerMessenger
									.getInstance();
							try {
								messenger
										.send((byte) 53);
							} catch (final Exception e) {
							}
							messenger.flush();
							return;
					}
					case 21: {
							int playerId = msg.getStream().readInt();
							// The length is a signed byte, so at most 127. A negative length
							// throws and the packet is dropped.
							int len = msg.getStream().readByte();
							byte[] cards = new byte[len];
							for (int i = 0; i < len; i++) {
								cards[i] = msg.getStream().readByte();
							}
							int turnPlayerId = msg.getStream().readInt();
							// The replay flag is set before the cards are received.
							BattleScene2.inReplay = true;
							GameClient.getClient().receive(playerId, cards, turnPlayerId);
							BattleScene2.placeAll();
							return;
					}
					case 49: {
							int playerId = msg.getStream().readInt();
							int seconds = msg.getStream().readInt();
							boolean fresh = msg.getStream().readBoolean();
							GameClient.getClient().update(playerId, seconds, fresh);
							return;
					}
					case 50: {
							GameClient.getClient().waiting = false;
							GameClient.getClient();
							GameClient.reset();
							// A state payload follows only if bytes remain after the reset.
							if (msg.getStream().available() > 0) {
								int playerId = msg.getStream().readInt();
								int len = msg.getStream().readByte();
								byte[] cards = new byte[len];
								for (int i = 0; i < len; i++) {
									cards[i] = msg.getStream().readByte();
								}
								GameClient.getClient().applyState(playerId, cards);
							}
							return;
					}
					case 51: {
							int playerId = msg.getStream().readInt();
							byte place = msg.getStream().readByte();
							int money = msg.getStream().readInt();
							int delta = msg.getStream().readInt();
							GameClient.getClient();
							GameClient.applyResult(playerId, place, money, delta);
							return;
					}
					case 53: {
							int playerId = msg.getStream().readInt();
							byte[] cards = new byte[13];
							// Expects exactly 13 bytes. A short read leaves cards null, so no state
							// is applied, but the reset and bubble still happen.
							try {
								for (int i = 0; i < 13; i++) {
									cards[i] = msg.getStream().readByte();
								}
							} catch (Exception e) {
								cards = null;
							}
							encode.main.GameState.refreshScreen();
							GameClient.getClient();
							GameClient.reset();
							// apply state
							if (cards != null)
								GameClient.getClient().applyState( playerId, cards );
							BattleScene2.showBubble( playerId, Strings.resultMessage );
							return;
					}
					case 24: {
							// A player sat down: the seat's index, then the seat as in 23.
							final int index = msg.getStream().readByte();
							BattleScene2.replaceSlot(index, readSeat(msg));
							return;
					}
					case 25: {
							BattleScene2.removeSlot(msg.getStream().readInt());
							return;
					}
					case 26: {
							final int playerId = msg.getStream().readInt();
							BattleScene2.setSelected(playerId, msg.getStream().readBoolean());
							return;
					}
					case 27: {
							BattleScene2.setRound(msg.getStream().readInt());
							return;
					}
					case 54: {
							String chat = msg.getStream().readUTF();
							GameClient.getClient().receiveChat( chat );
							return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A seat: player id (-1 empty), name, ready mark, money, icon (-1 none).
	 */
	private static BagItem readSeat(Message msg) throws java.io.IOException {
		final BagItem seat = new BagItem();
		seat.playerId = msg.getStream().readInt();
		seat.setName(msg.getStream().readUTF());
		seat.ready = msg.getStream().readBoolean();
		seat.setScore(msg.getStream().readInt());
		seat.itemIcon = msg.getStream().readByte();
		return seat;
	}
}
