/*
 * Runs a four-seat table screen for both the lobby and a match or replay, keeping nearly all table
 * state in static fields that the static helpers share. start() must run first: it fills slots
 * with one BagItem per seat, sets the owner, finds the local player's slot and builds slotOrder,
 * and most other methods then read slots by index up to slotCount without checks. slotOrder
 * rotates seats so the local player's seat maps to slotPositions[2], the bottom centre. In the
 * lobby, update() keeps owner and ready seats bouncing in state 2, while in a match or replay
 * placeAll() parks every occupied seat at its mapped position.
 */
package encode;

import encode.main.GameMidlet;
import encode.main.GameState;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BattleScene2 extends BaseScreen implements Updatable {
 /**
  * Set by show() and read by the static helpers that change soft keys or open dialogs, so those
  * helpers need a shown screen.
  */
 public static BattleScene2 instance;

 public static boolean inMatch;

 public static boolean inReplay;

 public static boolean finished;

 /**
  * One BagItem per seat, where a playerId of -1 marks an empty seat.
  */
 public static Vector slots;

 public int scrollX;

 public int scrollY;

 public static byte currentRoom;

 public static byte currentTable;

 private static int ownerId;

 private static int roundNumber;

 /**
  * Index in slots of the local player's seat, set by start() and used as the starting point of the
  * rotation in recomputeOrder().
  */
 public static byte selectedSlot;

 /**
  * Zero means no turn timer is running; updateStatus() clears it once the clock passes it, and
  * paintPlayers() shows the seconds left.
  */
 public static long timerDeadline;

 public static long currentTime;

 public static int lastIndex;

 /**
  * Decremented once per update() call down to zero; while it is above zero a ready non-owner gets
  * no left soft key.
  */
 public static int cooldown;

 public int frameCounter;

 /**
  * Maps a slot index to an index into slotPositions (0 to 3).
  */
 public static int slotOrder[] = new int[4];

 public static int TILE_WIDTH;

 public static int TILE_HEIGHT;

 /**
  * Starts at -1; the seat with this id gets the countdown label, and the status key appears when
  * it is the local player.
  */
 public int lastOwnerId;

 public static TextButton idleListener;

 private static TextButton surrenderHandler;

 private static TextButton hintHandler;

 public static TextButton settingsHandler;

 public static TextButton statusHandler;

 private static TextButton helpHandler;

 private static TextButton menuHandler;

 private static TextButton exitHandler;

 public static TextButton backHandler;

 /**
  * Index 0 is the ready badge and index 1 is the owner badge, loaded once by start().
  */
 private static Image slotImages[];

 public static Point slotPositions[];

 public static Vector itemQueue = new Vector();

 public static Image starImage;

 public static int slotCount = 4;

 /**
  * Lobby points read by assignSlots() by slot index, so they need one entry per slot before it
  * runs; savedPositions is read the same way by bindSlotPosition().
  */
 public static Vector homePositions = new Vector();

 public static Vector savedPositions = new Vector();

 /**
  * Table-wide message used when showPopup() gets playerId -1; update() drops it once it reports
  * finished.
  */
 private static Popup popup;

 public final void show() {
  // GameState is prepared before this screen becomes the shared instance and the base class shows
  // it.
  GameState.prepare();
  instance = this;
  super.show();
 }

 public BattleScene2() {
  frameCounter = 10;
  lastOwnerId = -1;
  layoutSlots();
  idleListener = new TextButton(Strings.idleLabel, new ReturnAction(this));
  new TextButton(Strings.infoLabel, new InfoAction());
  menuHandler = new TextButton(Strings.menuLabel, new MenuAction(this));
  surrenderHandler = new TextButton(Strings.surrenderLabel,
    new SurrenderAction());
  hintHandler = new TextButton(Strings.hintLabel, new HintAction());
  settingsHandler = new TextButton(Strings.settingsLabel,
    new SettingsAction());
  statusHandler = new TextButton(Strings.statusLabel, new StatusAction());
  helpHandler = new TextButton(Strings.helpLabel, new HelpAction());
  exitHandler = new TextButton(Strings.exitLabel, new ExitAction(this));
  backHandler = new TextButton(Strings.backLabel, new BackAction());
  // Screens narrower than 200 get 26x32 tiles and others get 54x72, but scale 2 overrides both
  // with 144x194 whatever the width.
  if (GameState.width < 200) {
   TILE_WIDTH = 26;
   TILE_HEIGHT = 32;
  } else {
   TILE_WIDTH = 54;
   TILE_HEIGHT = 72;
  }
  if (DisplayScale.scale == 2) {
   TILE_WIDTH = 144;
   TILE_HEIGHT = 194;
  }
 }

 public void layoutSlots() {
  // The four spots are top centre, left, bottom centre and right; at scale 1 the top spot's y is
  // 20 + 23 = 43 and the side spots sit 13 pixels in from each edge.
  slotPositions = (new Point[] {
    new Point(GameState.centerX, 20 + 23 * DisplayScale.scale, 2),
    new Point(13 * DisplayScale.scale, GameState.floorY - 20, 0),
    new Point(GameState.centerX, GameState.height - 28, 2),
    new Point(GameState.width - 13 * DisplayScale.scale,
      GameState.floorY - 20, 1)
  });
  updateOffsets();
  // Seats are moved to the new spots only during a match or replay, because lobby seats take their
  // places from homePositions instead.
  if (inMatch || inReplay) {
   placeAll();
  }
  // Dropping the back buffer forces a redraw, and the background is rebuilt only when a screen
  // exists and an overlay image is loaded.
  BaseScreen.backBuffer = null;
  if (instance != null && BaseScreen.overlayImage != null) {
   BaseScreen.createBackground();
  }
 }

 public static void resetBoard() {
  itemQueue.removeAllElements();
  assignSlots();
  updateOffsets();
  GameState.mapTiles = TileLoader.loadTiles();
 }

 public final void sendChat(String text) {
  centerCommand = null;
  GameState.showInput(text, new ChatAction(this));
 }

 protected static void exitToMenu() {
  Plant seat;
  // A local seat in state 1 blocks leaving, so the method returns before anything is closed or
  // sent.
  if ((seat = findSlot(GameMidlet.localPlayer.playerId)) != null
    && seat.state == 1) {
   return;
  }
  boolean leave;
  // When the selected slot is not marked ready, cooldown blocks the soft key for 100 update calls.
  if (leave = !((BagItem) slots.elementAt(selectedSlot)).ready) {
   cooldown = 100;
  }
  clearMenus();
  GameState.closeScreen();
  ServerMessenger.getInstance().notifyLeave(leave);
 }

 /**
  * Back on the left soft key, nothing on the right.
  */
 public static void clearMenus() {
  instance.leftCommand = backHandler;
  instance.rightCommand = null;
 }

 protected void onHide() {
 }

 /**
  * Starting needs at least one other occupied slot marked ready and no other occupied slot without
  * it. Empty slots and the local player are ignored.
  */
 protected static void startMatch() {
  if (inMatch) {
   return;
  }
  // The local player and empty seats are skipped, so with A ready, B ready and one seat empty the
  // counts are 2 and 0 and the match starts, while A ready and B not ready gives 1 and 1 and shows
  // the error.
  int notReadyCount = 0;
  int readyCount = 0;
  for (int index = 0; index < slotCount; index++) {
   BagItem seat;
   if ((seat = (BagItem) slots.elementAt(index)).playerId == GameMidlet.localPlayer.playerId
     || seat.playerId == -1) {
    continue;
   }
   if (seat.ready) {
    readyCount++;
   } else {
    notReadyCount++;
   }
  }
  if (readyCount == 0 || notReadyCount > 0) {
   GameState.showMessage(Strings.startErrorMsg);
   return;
  }
  // A replay keeps this screen and only resets the soft keys, while a live table closes the
  // current screen.
  if (instance instanceof ReplayScreen) {
   instance.leftCommand = backHandler;
   instance.rightCommand = null;
  } else {
   GameState.closeScreen();
  }
  BaseScreen.createBackground();
  ServerMessenger messenger = ServerMessenger.getInstance();
  // Any exception from send() is ignored, so flush() is still called.
  try {
   messenger.send((byte) 20);
  } catch (Exception exception) {
  }
  messenger.flush();
 }

 public final void buildMenu() {
  TextButton invite = new TextButton(Strings.inviteLabel, new InviteAction(this));
  TextButton kick = new TextButton(Strings.kickLabel, new KickAction(this));
  int count = 0;
  // count includes the local player, so a lone owner sees only invite, menu and exit, while kick
  // and surrender need at least two occupied seats.
  for (int index = 0; index < slotCount; index++) {
   if (((BagItem) slots.elementAt(index)).playerId != -1) {
    count++;
   }
  }
  Vector menuItems = new Vector();
  if (ownerId == GameMidlet.localPlayer.playerId && !inMatch) {
   menuItems.addElement(invite);
   if (count > 1) {
    menuItems.addElement(kick);
   }
  }
  if (count > 1) {
   menuItems.addElement(surrenderHandler);
  }
  menuItems.addElement(menuHandler);
  menuItems.addElement(exitHandler);
  GameState.menu.showItems(menuItems, 0);
 }

 protected void resetFlags() {
  currentTime = 0L;
  timerDeadline = 0L;
  inMatch = false;
  inReplay = false;
  finished = false;
 }

 public static void updateOffsets() {
  // Centres the camera on the play area and sets offset and target to the same value, so it does
  // not animate; for example, an area 240 pixels wide on a 176-pixel screen gives an X offset of
  // (240 - 176) / 2 = 32.
  ViewportCamera.getInstance().offsetY = ViewportCamera.getInstance().targetY = (Selection.areaHeight
    * Selection.tileSize * DisplayScale.scale - GameState.height) / 2;
  ViewportCamera.getInstance().offsetX = ViewportCamera.getInstance().targetX = (Selection.areaWidth
    * Selection.tileSize * DisplayScale.scale - GameState.width) / 2;
 }

 public static void restartRound(int round) {
  homePositions.removeAllElements();
  savedPositions.removeAllElements();
  // Levels count from 1, so round 0 loads level 1.
  GameState.arena.setLevel(round + 1);
  updateOffsets();
  assignSlots();
  bindSlotPosition(GameMidlet.localPlayer.playerId);
 }

 public static void replaceSlot(int index, BagItem fighter) {
  // The order is recomputed first because both branches place seats through it.
  slots.setElementAt(fighter, index);
  recomputeOrder();
  if (inMatch || inReplay) {
   placeAll();
   return;
  } else {
   assignSlots();
   bindSlotPosition(fighter.playerId);
   return;
  }
 }

 private static void bindSlotPosition(int playerId) {
  Sprite seat;
  if ((seat = findSlot(playerId)) != null) {
   Point spot;
   // Indexed by the player's slot index, so savedPositions needs an entry for every slot that can
   // hold this player.
   spot = (Point) savedPositions.elementAt(indexOfSlot(playerId));
   seat.posX = spot.x;
   seat.posY = spot.y;
  }
 }

 public void refreshLayout() {
  assignSlots();
  updateOffsets();
  BaseScreen.createBackground();
 }

 private static void assignSlots() {
  for (int index = 0; index < slotCount; index++) {
   BagItem seat = (BagItem) slots.elementAt(index);
   Point spot = (Point) homePositions.elementAt(index);
   seat.setPosition(spot.x, spot.y);
   // Only a seat in state 0 is switched to the bouncing state 2, so seats in other states keep
   // theirs.
   if ((seat.playerId == ownerId || seat.ready)
     && seat.state == 0) {
    seat.bounce = -8;
    seat.setState((byte) 2);
   }
   // Even slots reset their animation frames to 0 and odd slots use Plant.idleFrame.
   if (index % 2 == 0) {
    seat.animA = 0;
    seat.animB = 0;
   } else {
    seat.animB = seat.animA = Plant.idleFrame;
   }
  }
 }

 public void update() {
  if (cooldown > 0) {
   cooldown--;
  }
  // The centre key is set again on every update, so any other centre command lasts only until the
  // next tick.
  centerCommand = idleListener;
  if (!inMatch) {
   // The camera only eases toward its target outside a match; in a match placeAll() resets it
   // instead.
   ViewportCamera.getInstance().animate();
  }
  for (int index = 0; index < slotCount; index++) {
   BagItem seat;
   if ((seat = (BagItem) slots.elementAt(index)).playerId != -1) {
    seat.update();
    if (!inMatch && !inReplay) {
     // In the lobby the owner and ready players bounce in state 2. Others drop back to state 0 only
     // if they were in state 2, so any other state is left alone.
     if ((seat.playerId == ownerId || seat.ready)
       && (seat.state == 0 || seat.state == 2)) {
      seat.setState((byte) 2);
      seat.bounce = -8;
     } else {
      seat.bounce = 0;
      if (seat.state == 2) {
       seat.setState((byte) 0);
      }
     }
    }
   }
  }

  if (popup != null && popup.isFinished()) {
   popup = null;
  }
 }

 public final void updateStatus() {
  if (!inMatch) {
   updateHints();
   return;
  }
  // Back, put on the left key by the table menu's exit, stays until it is used.
  if (leftCommand != backHandler) {
   if (lastOwnerId == GameMidlet.localPlayer.playerId) {
    leftCommand = statusHandler;
   } else {
    leftCommand = null;
   }
  }
  // The right key is always cleared during a match.
  rightCommand = null;
  centerCommand = idleListener;
  // currentTime is refreshed only while a deadline is set, because the assignment sits after the
  // short-circuit test.
  if (timerDeadline != 0L
    && (currentTime = System.currentTimeMillis()) > timerDeadline) {
   timerDeadline = 0L;
   return;
  }
 }

 public final void updateHints() {
  if (ownerId == GameMidlet.localPlayer.playerId) {
   if (leftCommand != backHandler) {
    // The hint label is restored every call, since the blink below may have blanked it on the
    // previous frame.
    leftCommand = hintHandler;
    hintHandler.text = Strings.hintLabel;
   }
   // full stays true only when every slot is occupied and every other player is marked ready.
   boolean full = true;
   int index = 0;
   do {
    if (index >= slotCount) {
     break;
    }
    BagItem seat;
    if ((seat = (BagItem) slots.elementAt(index)).playerId == -1) {
     full = false;
    } else if (seat.playerId != GameMidlet.localPlayer.playerId
      && !seat.ready) {
     full = false;
    }
    index++;
   } while (true);
   // When the table is full and ready, the hint blinks by blanking its text on frames where
   // frameCount % 10 is 8 or 9, which is 2 frames in 10.
   if (full && GameState.frameCount % 10 > 7) {
    hintHandler.text = "";
   }
   return;
  }
  // Non-owners get help on the left key outside replays, unless the back key is already there.
  if (!inReplay && leftCommand != backHandler) {
   leftCommand = helpHandler;
   helpHandler.text = Strings.helpLabel;
   for (int index = 0; index < slotCount; index++) {
    BagItem seat;
    if ((seat = (BagItem) slots.elementAt(index)).playerId != GameMidlet.localPlayer.playerId) {
     continue;
    }
    if (seat.ready) {
     // A ready player sees the waiting label, and the key stays hidden until cooldown counts down
     // to 0.
     helpHandler.text = Strings.waitingLabel;
     if (cooldown == 0) {
      leftCommand = helpHandler;
     } else {
      leftCommand = null;
     }
    } else if (GameState.frameCount % 10 > 7) {
     helpHandler.text = "";
    }
   }

  }
 }

 public final void keyPressed(int keyCode) {
  // The dispatcher sees each key before the base screen handles it.
  TickDispatcher.getInstance().dispatch(keyCode, this);
  super.keyPressed(keyCode);
 }

 public void paint(Graphics g) {
  // The table popup is drawn first, then the base screen, then the selection on top.
  if (popup != null) {
   popup.render(g);
  }
  super.paint(g);
  Selection.drawSelection(g);
 }

 public void paintCards(Graphics g) {
  int scale = DisplayScale.scale;
  // Lobby seat coordinates are multiplied by DisplayScale.scale, while match and replay
  // coordinates are used as they are.
  if (inMatch || inReplay) {
   scale = 1;
  }
  for (int index = 0; index < slotCount; index++) {
   BagItem seat;
   if ((seat = (BagItem) slots.elementAt(index)).playerId != -1) {
    seat.paint(g, seat.posX * scale,
      seat.posY * scale);
    seat.paintExtra(g, seat.posX * scale,
      seat.posY * scale);
    // The badge sits above the seat: at scale 1 with posY 100 its y is 50, and at scale 2 it is
    // 100 - 10 = 90.
    paintBadge(g, seat.posX * scale,
      (seat.posY - 50) * scale - 10
        * (scale - 1), seat);
   }
  }

 }

 public static void paintSlotNames(Graphics g) {
  // Walks slots.size() rather than slotCount, and draws only occupied seats that have a popup.
  for (int i = 0; i < slots.size(); i++) {
   BagItem seat;
   if ((seat = (BagItem) slots.elementAt(i)).playerId == -1
     || seat.popup == null) {
    continue;
   }
   seat.popup.render(g);
  }

 }

 public void paintOverlay(Graphics g) {
  GameState.beginFrame(g);
  g.setClip(0, 0, GameState.width, GameState.height
    + GameState.bottomBarHeight);
  // A match or replay only draws the prepared background, while the lobby draws the arena below.
  if (inMatch || inReplay) {
   BaseScreen.drawBackground(g);
   return;
  }
  GameState.beginFrame(g);
  g.setClip(0, 0, GameState.width, GameState.height
    + GameState.bottomBarHeight);
  g.setColor(0);
  g.fillRect(0, 0, GameState.width, GameState.height
    + GameState.bottomBarHeight);
  // The translation is not undone, so later drawing in this frame is in arena coordinates; that is
  // why paintHud adds the camera offset back.
  g.translate(-ViewportCamera.getInstance().offsetX,
    -ViewportCamera.getInstance().offsetY);
  GameState.arena.render(g);
  // The HUD is drawn only on screens wider than 150 pixels.
  if (GameState.width > 150) {
   paintHud(g);
  }
 }

 public static void paintHud(Graphics g) {
  GameState.textFont.draw(g, OwnerNames.title,
    ViewportCamera.getInstance().offsetX + GameState.centerX,
    ViewportCamera.getInstance().offsetY + GameState.floorY - 20, 2);
  // Draws, for example, "P: 3 - B: 7" for room 3 and table 7.
  GameState.textFont.draw(g,
    (new StringBuffer()).append("P: ").append(currentRoom)
      .append(" - B: ").append(currentTable).toString(),
    ViewportCamera.getInstance().offsetX + GameState.centerX,
    ViewportCamera.getInstance().offsetY + GameState.floorY - 8, 2);
  GameState.labelFont.draw(g,
    (new StringBuffer()).append(roundNumber)
      .append(Strings.roundSuffix).toString(),
    ViewportCamera.getInstance().offsetX + GameState.centerX,
    ViewportCamera.getInstance().offsetY + GameState.floorY + 5, 2);
  paintSlotNames(g);
 }

 public static void paintBadge(Graphics g, int x, int y,
   BagItem seat) {
  // No badge is drawn during a match; the owner badge wins over the ready badge, and anchor 3
  // centres the image both ways.
  if (!inMatch) {
   if (seat.playerId == ownerId) {
    g.drawImage(slotImages[1], x, y, 3);
   } else if (seat.ready) {
    g.drawImage(slotImages[0], x, y, 3);
   }
  }
 }

 public final void paintPlayers(Graphics g) {
  for (int index = 0; index < slotCount; index++) {
   BagItem seat;
   if ((seat = (BagItem) slots.elementAt(index)).playerId == -1) {
    continue;
   }
   String label = "";
   if (seat.playerId == lastOwnerId && timerDeadline != 0L) {
    // diff is negative before the deadline, so -diff is the seconds left, truncated toward zero;
    // with 5500 ms left, diff is -5 and the label is "5".
    long diff = (currentTime - timerDeadline) / 1000L;
    label = (new StringBuffer()).append(label).append(-diff)
      .toString();
   }
   int nameWidth = GameState.numberFont
     .width(seat.displayName);
   // The local player's row is drawn near the bottom of the screen and every other seat's row at
   // the top.
   if (GameMidlet.localPlayer.playerId == seat.playerId) {
    GameState.nameFont.draw(g, label, GameState.centerX
      - nameWidth - 3, GameState.height - 35
      - BaseScreen.topMargin, 1);
    int offset = 0;
    if (seat.itemIcon != -1) {
     // An item icon pushes the name right by 6 * scale pixels and is drawn just left of the
     // centred name.
     offset = 6 * DisplayScale.scale;
     ItemIcons.drawIcon(g, seat.itemIcon,
       GameState.centerX
       - GameState.numberFont
         .width(seat.name) / 2
       - offset, GameState.height - 32
         - BaseScreen.topMargin, 0);
    }
    GameState.numberFont.draw(g, seat.name,
      GameState.centerX + offset, GameState.height
        - 35 - BaseScreen.topMargin, 2);
    GameState.labelFont.draw(g, seat.moneyText,
      GameState.centerX + nameWidth + 3, GameState.height
        - 31 - BaseScreen.topMargin, 0);
    if (seat.popup != null) {
     seat.popup.setPosition(GameState.centerX,
       GameState.height - 35);
     seat.popup.render(g);
    }
    continue;
   }
   GameState.nameFont.draw(g, label, GameState.centerX - nameWidth
     - 3, 2, 1);
   int offset = 0;
   if (seat.itemIcon != -1) {
    offset = 6 * DisplayScale.scale;
    ItemIcons.drawIcon(g, seat.itemIcon, GameState.centerX
      - GameState.numberFont.width(seat.name) / 2
      - offset, 3, 0);
   }
   GameState.numberFont.draw(g, seat.name, GameState.centerX
     + offset, 2, 2);
   GameState.labelFont.draw(g, seat.moneyText, GameState.centerX
     + GameState.numberFont.width(seat.displayName) + 3,
     6, 0);
   if (seat.popup != null) {
    seat.popup.setPosition(GameState.centerX, 4
      + seat.popup.lineHeight);
    seat.popup.render(g);
   }
  }

 }

 public static void notifyServer() {
  // Hands the current screen instance to ItemFactory.open().
  ItemFactory.getInstance().open(instance);
 }

 protected final void onBackPressed() {
  Command2 action = new LeaveAction(this);
  // Confirmation is asked only in a live match that is neither a replay nor finished; otherwise
  // the leave action runs at once.
  if (inMatch && !inReplay && !finished) {
   GameState.confirm(Strings.leaveConfirm, action);
   return;
  } else {
   action.execute();
   return;
  }
 }

 protected final void openSettings() {
  GameState.dialogs.prompt(Strings.playLabel, new PlayAction(), 1);
 }

 protected final void openMenu() {
  Vector menuItems = new Vector();
  // Builds one entry for each of the first three labels in Strings.modeLabels.
  for (int index = 0; index < 3; index++) {
   menuItems.addElement(new TextButton(Strings.modeLabels[index],
     new ModeAction(index)));
  }

  GameState.menu.showItems(menuItems, 0);
 }

 public final void openHelp() {
  GameState.dialogs.prompt(Strings.nameLabel, new SendNameAction(), 3);
 }

 protected final void openInviteMenu() {
  Vector menuItems = new Vector();
  // Lists every other occupied seat, skipping the local player and empty seats.
  for (int i = 0; i < slotCount; i++) {
   BagItem fighter = (BagItem) slots.elementAt(i);
   if (fighter.playerId == GameMidlet.localPlayer.playerId
     || fighter.playerId == -1) {
    continue;
   }
   menuItems.addElement(new TextButton(fighter.name,
     new SendCodeAction(fighter)));
  }

  GameState.menu.showItems(menuItems, 0);
 }

 protected static void openKickMenu() {
  Vector menuItems = new Vector();
  for (int index = 0; index < slotCount; index++) {
   BagItem seat;
   if ((seat = (BagItem) slots.elementAt(index)).playerId != GameMidlet.localPlayer.playerId
     && seat.playerId != -1) {
    menuItems.addElement(new TextButton(
      seat.displayName,
      new StartGameAction2(seat)));
   }
  }

  GameState.menu.showItems(menuItems, 0);
 }

 public static void removeSlot(int playerId) {
  BagItem seat;
  if ((seat = findSlot(playerId)) != null) {
   // The popup is shown before playerId is cleared, because showPopup() finds the seat by that id.
   showPopup((new StringBuffer()).append(
     seat.displayName).append(Strings.leftSuffix)
     .toString(), 30, seat.playerId);
   seat.playerId = -1;
   seat.setName("");
   seat.setScore(0);
   seat.ready = false;
  }
  // The order is recomputed even when no seat matched.
  recomputeOrder();
  if (inMatch || inReplay) {
   placeAll();
  }
 }

 /**
  * The owner's slot is also marked ready.
  */
 public static void setOwner(int playerId) {
  ownerId = playerId;
  BagItem seat;
  if ((seat = findSlot(playerId)) != null) {
   seat.ready = true;
  }
 }

 public void start(byte room, byte table, int ownerPlayerId,
   int round, Vector slotList) {
  int index;
  // Images load only once; later calls reuse them.
  if (slotImages == null) {
   ImageLoader.begin(Strings.loadingText);
   slotImages = new Image[2];
   slotImages[0] = ImageLoader.load("ready");
   slotImages[1] = ImageLoader.load("owner");
   starImage = ImageLoader.load("star");
   ImageLoader.end();
  }
  currentRoom = room;
  currentTable = table;
  roundNumber = round;
  // The old vector is emptied before the new list replaces it.
  if (slots != null) {
   slots.removeAllElements();
  }
  slots = slotList;
  setOwner(ownerPlayerId);
  // Seats are reset to state 2 with animB 0 only up to and including the local player's seat,
  // where the loop stops; if no seat matches, selectedSlot keeps its previous value.
  for (index = 0; index < slotCount; index++) {
   BagItem seat;
   (seat = (BagItem) slots.elementAt(index)).animB = 0;
   seat.setState((byte) 2);
   seat.setAnim(seat.state);
   if (seat.playerId != GameMidlet.localPlayer.playerId) {
    continue;
   }
   selectedSlot = (byte) index;
   break;
  }

  recomputeOrder();
  if (slotCount > 2) {
   PanelRenderer.init();
  }
 }

 /**
  * Clears every seat's ready flag, which setRound() does at the start of each round.
  */
 public static void clearAllSelections() {
  for (int index = 0; index < slotCount; index++) {
   ((BagItem) slots.elementAt(index)).ready = false;
  }

 }

 public static void setRound(int round) {
  roundNumber = round;
  clearAllSelections();
 }

 public static void setSelected(int playerId, boolean selected) {
  BagItem seat;
  if ((seat = findSlot(playerId)) != null) {
   seat.ready = selected;
   if (selected) {
    seat.bounce = -8;
    seat.setState((byte) 2);
   } else {
    seat.bounce = 0;
    seat.setState((byte) 0);
   }
  }
 }

 public final void sendMessage(String text) {
  // Blank or whitespace-only text is neither sent nor shown.
  if (text.trim().equals("")) {
   return;
  } else {
   ServerMessenger.getInstance().sendChat(text);
   showBubble(GameMidlet.localPlayer.playerId, text);
   return;
  }
 }

 public static void showBubble(int playerId, String text) {
  BagItem slot;
  slot = findSlot(playerId);
  BagItem ghost = new BagItem();
  // Nothing is shown when the player has no seat.
  if (slot == null) {
   return;
  }
  ghost.posX = slot.posX;
  ghost.posY = slot.posY;
  ghost.playerId = slot.playerId;
  if (ghost.playerId != -1) {
   if (inMatch && Settings.mode == 0) {
    ghost.posX = GameState.centerX;
    if (ghost.playerId != GameMidlet.localPlayer.playerId) {
     ghost.posY = 30;
    } else {
     ghost.posY = GameState.height - 40;
    }
   }
   // The popup is found by playerId and lasts 50.
   showPopup(text, 50, ghost.playerId);
  }
 }

 /**
  * The player must have a slot. Otherwise the lobby branch indexes with -1 and the match branch
  * dereferences null. A duration of 0 draws nothing.
  */
 public static void flashCell(int playerId, int duration) {
  if (duration == 0) {
   return;
  }
  if (!inMatch) {
   int slotIndex = indexOfSlot(playerId);
   // In the lobby the spot comes from slotPositions through slotOrder; in a match it comes from
   // the seat's own position.
   GameState.playEffect(duration,
    slotPositions[slotOrder[slotIndex]].x,
     slotPositions[slotOrder[slotIndex]].y);
   return;
  } else {
   Sprite seat = findSlot(playerId);
   GameState.playEffect(duration, seat.posX, seat.posY);
   return;
  }
 }

 public static boolean isCurrentTable(byte room, byte table) {
  if (currentRoom == room && currentTable == table) {
   return true;
  } else {
   return false;
  }
 }

 public void onResize(int newWidth, int newHeight) {
  recomputeOrder();
 }

 public void onEvent(int eventType, byte arg1, byte arg2,
   int systemTimeMs) {
 }

 public static void showPopup(String message, int duration, int playerId) {
  // playerId -1 targets the table-wide popup; otherwise each seat with that id gets a popup 45
  // pixels above it, and an existing popup is reused through setMessage().
  if (playerId == -1) {
   if (popup == null) {
    popup = new Popup(duration, message, (byte) 0);
    popup.setPosition(GameState.centerX, GameState.floorY - 20);
   } else {
    popup.setMessage(duration, message);
   }
   return;
  }
  for (int i = 0; i < slots.size(); i++) {
   Plant seat;
   if ((seat = (Plant) slots.elementAt(i)).playerId != playerId) {
    continue;
   }
   if (seat.popup == null) {
    seat.popup = new Popup(duration, message,
      (byte) 0);
    seat.popup.setPosition(seat.posX, seat.posY - 45);
   } else {
    seat.popup.setMessage(duration, message);
   }
  }

 }

 private static void recomputeOrder() {
  // occupied counts the local player too, so exactly 2 means the local player plus one other.
  int occupied = 0;
  // The highest-index occupied slot that is not the local player's.
  int otherSlot = 0;
  for (int i = 0; i < slotCount; i++) {
   BagItem seat;
   if ((seat = (BagItem) slots.elementAt(i)).playerId != -1) {
    occupied++;
    if (seat.playerId != GameMidlet.localPlayer.playerId) {
     otherSlot = i;
    }
   }
  }

  int order[] = new int[slotCount];
  int pos = 2;
  if (occupied != 2) {
   // Walks slots from selectedSlot and wraps, giving positions 2, 3, 0, 1 in turn; with
   // selectedSlot 1 this gives slot 1 -> 2, slot 2 -> 3, slot 3 -> 0 and slot 0 -> 1.
   for (int i = selectedSlot; i < selectedSlot + slotCount; i++) {
    int slot = i;
    if (i > slotCount - 1) {
     slot -= slotCount;
    }
    order[slot] = pos;
    pos++;
    if (pos >= slotCount) {
     pos = 0;
    }
   }

  } else {
   // With two players the other sits straight across at position 0; the remaining slots also stay
   // 0 because the array starts zeroed.
   order[selectedSlot] = 2;
   order[otherSlot] = 0;
  }
  slotOrder = order;
 }

 /**
  * Returns the first seat with a matching id; searching for -1 finds the first empty seat.
  */
 public static BagItem findSlot(int playerId) {
  for (int index = 0; index < slotCount; index++) {
   BagItem seat;
   if ((seat = (BagItem) slots.elementAt(index)).playerId == playerId) {
    return seat;
   }
  }

  return null;
 }

 public static int indexOfSlot(int playerId) {
  for (int index = 0; index < slotCount; index++) {
   if (((BagItem) slots.elementAt(index)).playerId == playerId) {
    return index;
   }
  }

  return -1;
 }

 public static void placeAll() {
  // The camera is reset, and every occupied seat stops bouncing and gets its home set to the same
  // point as its position.
  ViewportCamera.getInstance().reset();
  for (int index = 0; index < slotCount; index++) {
   BagItem seat;
   if ((seat = (BagItem) slots.elementAt(index)).playerId == -1) {
    continue;
   }
   seat.bounce = 0;
   seat.setState((byte) 0);
   seat.setAnim(seat.state);
   seat.homeX = seat.posX = slotPositions[slotOrder[index]].x;
   seat.homeY = seat.posY = slotPositions[slotOrder[index]].y;
   // Seats at the bottom and right spots use the idle frame, while the top and left spots use
   // frame 0.
   if (slotOrder[index] == 2 || slotOrder[index] == 3) {
    seat.animB = seat.animA = Plant.idleFrame;
   } else {
    seat.animA = 0;
    seat.animB = 0;
   }
  }

 }

}
