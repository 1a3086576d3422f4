/*
 * Runs the in-city game screen as a lazily created singleton that keeps much of its state in
 * static fields: the selected avatar, any pending action or section, the running effects, and the
 * shop and trade item lists. The screen builds popup and tab menus whose entries wrap action
 * objects, and those actions call back into its protected methods. Server replies reach it through
 * methods such as enterCity, onMove, showChat, onChoice and loadMapData, which update the avatars
 * in World and send moves back through PlayerService. Each frame, update and update2 advance the
 * map, camera, effects and a queue of announcements. paint then draws the world first and the
 * screen's own parts on top. enterCity must run when a city is entered, because it clears the
 * selection, places the received entities and resends the player's position.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import encode.Cleanup;
import encode.ConfirmExitAction;
import encode.FeedTask;
import encode.GreetingTask;
import encode.GridMenu2;
import encode.LoadingScreen;
import encode.OpenMenuAction3;

import main.GameCanvas;
import main.GameMidlet;

public final class CityScreen extends GameScreen implements ScreenCallback {
	/**
	 * Created on the first getInstance call. The constructor is public, so other instances can
	 * also be made directly.
	 */
	private static CityScreen instance;
	/**
	 * enterCity sets both of these, and loadMapData also overwrites cityId.
	 */
	public static byte	cityId, slot;
	public static Image	mapImage;
	public static TileSet	mapTiles;

	public MenuCommand mapButton, menuButton, cityButton, backButton;
	private MenuCommand helpButton;

	/**
	 * -1 means no action is pending. setPendingAction ignores new requests while one is set, and
	 * onCancel clears it.
	 */
	public static byte			pendingAction	= -1;
	/**
	 * The avatar that the action menus target. Most actions return early when it is null, and
	 * enterCity clears it.
	 */
	public static Avatar	selectedAvatar;
	/**
	 * Written as a byte by setPending and translated into a section code by openSection. -1 means
	 * none is pending.
	 */
	public static byte			pendingSection	= -1;
	public static Image			cursorImage;
	/**
	 * Shared list of running effects. update advances it, paintOverlay draws it, enterCity empties
	 * it and removeAvatar takes out the effect belonging to a leaving avatar.
	 */
	public static Vector		effects			= new Vector();
	public static int			lastSelected	= -1;
	public static Vector		shopItems, tradeItems;
	public static int			pendingAvatarId	= -1;
	static byte[]				offsets			= { 10, 4, 3, 5 };

	/**
	 * Announcement queue. paintOverlay shows only the head, and update pops it when messageTimer
	 * runs down to zero.
	 */
	private Vector				messages		= new Vector();
	private int					messageTimer;
	/**
	 * Number of update frames each queued message stays on screen.
	 */
	private int					messageDuration	= 60;
	/**
	 * Gates requestCurrentMap and decides whether openCityMap builds the map locally or asks the
	 * server for it.
	 */
	public boolean				active			= true;

	public static byte			modeA, modeB;
	public static short[]		mapCosts;

	/**
	 * Buttons are rebuilt on every show, so the menu label follows the current value of
	 * GameCanvas.showSoftkeys.
	 */
	public final void show() {
		initButtons();
		super.show();
	}

	public static CityScreen getInstance() {
		if (instance == null) {
			instance = new CityScreen();
		}
		return instance;
	}

	/**
	 * The menu button gets an empty label when soft keys are hidden. rightCommand starts as this
	 * button, and update falls back to it whenever nothing else claims the right soft key.
	 */
	public final void initButtons() {
		mapButton = new MenuCommand(Texts.mapLabel, new MapAction(this));
		cityButton = PopupMenu.getInstance().createItem(Texts.cityLabel, new CityAction(this), 15);
		this.menuButton = new MenuCommand(GameCanvas.showSoftkeys ? Texts.menuLabel : "", new MenuAction(this));
		this.rightCommand = this.menuButton;
		this.backButton = new MenuCommand(Texts.backLabel, new BackAction(this));
		this.helpButton = new MenuCommand(Texts.helpLabel, new HelpAction());
	}

	public CityScreen() {
		initButtons();
	}

	/**
	 * Both pending markers are cleared before leaving. In GameMidlet state 8 the city map opens at
	 * once, and in any other state screen 8 is requested from the server.
	 */
	protected final void onCancel() {
		GameCanvas.startWait();
		pendingAction = -1;
		pendingSection = -1;
		if (GameMidlet.state == 8) {
			openCityMap();
			return;
		}
		GameService.getInstance().requestScreen(8);
	}

	protected static void openPanel() {
		MessageScreen.getInstance().open(GameCanvas.currentScreen);
	}

	/**
	 * Nothing happens without a selected avatar. The entries are added in a different order from
	 * the one they are created in, so the order of the addElement calls sets the menu order.
	 * keepOpen is set only after show.
	 */
	public final void buildActionMenu() {
		if (selectedAvatar == null) {
			return;
		}
		Vector v = new Vector();
		MenuCommand talkItem = PopupMenu.getInstance().createItem(Texts.talkLabel, new TalkAction(this), 11);
		MenuCommand tradeItem = PopupMenu.getInstance().createItem(Texts.tradeLabel, new TradeAction(this), 12);
		MenuCommand inviteItem = PopupMenu.getInstance().createItem(Texts.inviteLabel, new InviteAction(this), 13);
		MenuCommand friendItem = PopupMenu.getInstance().createItem(Texts.friendLabel, new FriendAction(this), 21);
		MenuCommand profileItem = PopupMenu.getInstance().createItem(Texts.profileLabel, new ProfileAction(this), 19);
		MenuCommand challengeItem = PopupMenu.getInstance().createItem(Texts.challengeLabel, new ChallengeAction(this), 2);
		MenuCommand giftItem = PopupMenu.getInstance().createItem(Texts.giftLabel, new GiftAction(this), 22);
		v.addElement(inviteItem);
		v.addElement(challengeItem);
		v.addElement(talkItem);
		v.addElement(tradeItem);
		v.addElement(friendItem);
		v.addElement(profileItem);
		v.addElement(giftItem);
		PopupMenu.getInstance().show(v);
		PopupMenu.getInstance().keepOpen = true;
	}

	/**
	 * The local avatars change state at once through resolveBattle, in mode 1 with code 100,
	 * before any server reply arrives.
	 */
	protected final void challengeSelected() {
		if (selectedAvatar == null) {
			return;
		}
		GameMidlet.player.interacting = true;
		resolveBattle(1, GameMidlet.player.id, selectedAvatar.id, 100, -1);
	}

	protected static void befriendSelected() {
		if (selectedAvatar != null) {
			PlayerService.getInstance().requestLocation(0, selectedAvatar.id);
		}
	}

	/**
	 * The wait indicator ends first, even when the avatar is unknown and the call returns. Choice
	 * 0 asks for confirmation of a friend request. Choice 1 remembers the avatar in
	 * pendingAvatarId, requests screen 11 and starts the wait again. Any other choice does nothing
	 * more.
	 */
	public final void onMenuChoice(byte choice, int avatarId) {
		GameCanvas.endWait();
		Avatar avatar = World.findCharacter(avatarId);
		if (avatar == null) {
			return;
		}
		String msg;
		switch (choice) {
		case 0:
			// The message is built from the prefix, the avatar name, ". " and the suffix.
			msg = Texts.friendRequestPrefix + avatar.name + ". " + Texts.friendRequestSuffix;
			GameCanvas.confirm(msg, new FriendRequestAction(avatarId));
			break;
		case 1:
			pendingAvatarId = avatarId;
			GameService.getInstance().requestScreen(11);
			GameCanvas.startWait();
			break;
		}
	}

	/**
	 * selectedAvatar is dereferenced without a null check, so callers must make sure an avatar is
	 * selected.
	 */
	protected final void openMessages() {
		MessageScreen.getInstance().openConversation(selectedAvatar.id, selectedAvatar.name);
		MessageScreen.getInstance().open(this);
	}

	/**
	 * The trade list is built from whatever TradeManager.goods holds right after the two requests.
	 * The tab screen is shown before its tabs are set.
	 */
	protected final void showTradeMenu() {
		if (selectedAvatar == null) {
			return;
		}

		TradeManager.getInstance().requestGoods(8, selectedAvatar);
		TradeManager.getInstance().requestOffers(3, selectedAvatar);
		Vector entries = new Vector();
		for (int i = 0; i < TradeManager.getInstance().goods.size(); i++) {
			ItemTemplate item = (ItemTemplate) TradeManager.getInstance().goods.elementAt(i);
			entries.addElement(new TradeEntry(Texts.tradeLabel, new TradeEntryAction(item), item, i));
		}

		TabScreen.getInstance().show();
		TabScreen.getInstance().setTabs(new String[] { Texts.tradeTitle }, new Vector[] { entries }, null);

		// Two fixed amount entries are appended to the current page's list after setTabs has
		// filled it. refresh then redraws the screen with them included.
		String[] amounts = { "10.000", "2.000" };
		byte[] flags = new byte[2];
		flags[1] = 'f';
		for (int i = 0; i < amounts.length; i++) {
			AmountEntry entry = new AmountEntry(Texts.menuLabel, new AmountAction(this, i, flags), i, amounts);
			TabScreen.getInstance().itemLists[GridMenu2.pageIndex].addElement(entry);
		}

		TabScreen.getInstance().refresh();
	}

	/**
	 * Works only while the player is idle (actionState 0). A selected map object (type 5) is
	 * interacted with directly instead of opening the menu. tradeItems must be non-null here,
	 * because its size is read without a check.
	 */
	protected final void showCityMenu() {
		if (GameMidlet.player.actionState != 0) {
			return;
		}
		if (World.selected != null && World.selected.type == 5) {
			PlayerService.getInstance().interact(((MapObject) World.selected).objectId);
		}
		else {
			Vector v = new Vector();
			MenuCommand settingsItem = PopupMenu.getInstance().createItem(Texts.settingsLabel, new SettingsAction(this), 1);
			MenuCommand friendsItem = PopupMenu.getInstance().createItem(Texts.friendsLabel, new FriendsAction(this), 0);
			MenuCommand guideItem = PopupMenu.getInstance().createItem(Texts.helpLabel, new GuideAction(this), 20);
			MenuCommand inventoryItem = PopupMenu.getInstance().createItem(Texts.inventoryLabel, new InventoryAction(this), 17);
			MenuCommand shopItem = PopupMenu.getInstance().createItem(Texts.shopLabel, new ShopAction(), 18);
			MenuCommand rankingItem = PopupMenu.getInstance().createItem(Texts.rankingLabel, new RankingAction(), 14);
			v.addElement(inventoryItem);
			v.addElement(rankingItem);
			v.addElement(guideItem);
			v.addElement(friendsItem);
			v.addElement(this.cityButton);
			v.addElement(settingsItem);
			v.addElement(shopItem);
			// Each trade entry becomes a shortcut that keeps a reference to its source entry, and
			// these shortcuts follow the fixed items.
			if (tradeItems.size() > 0) {
				for (int i = 0; i < tradeItems.size(); i++) {
					TextEntry entry = (TextEntry) tradeItems.elementAt(i);
					v.addElement(new ShortcutEntry(entry.text, new ShortcutAction(entry), entry));
				}
			}
			// The menu is built but never shown while the tab screen is current.
			if (GameCanvas.currentScreen == TabScreen.getInstance()) {
				return;
			}
			PopupMenu.getInstance().show(v);
		}
	}

	/**
	 * The shop entries come first, followed by the fixed commands and the back button. icons
	 * covers only the shop entries, one per entry at the same index.
	 */
	protected final void showShopMenu() {
		Vector v = new Vector();
		short[] icons = null;
		if (World.mapId != 25) {
			// On map 25 shop entries are left out and icons stays null. icons[i] pairs with
			// SideMenuAction(i), and values are cast to short.
			if (shopItems != null && shopItems.size() > 0) {
				icons = new short[shopItems.size()];
				for (int i = 0; i < shopItems.size(); i++) {
					TextEntry entry = (TextEntry) shopItems.elementAt(i);
					icons[i] = (short) entry.value;
					v.addElement(new MenuCommand(entry.text, new SideMenuAction(i)));
				}
			}
		}
		v.addElement(new MenuCommand("Chuyển NV", new SwitchCharacterAction()));
		v.addElement(new MenuCommand("Xem giờ", new GreetingTask()));
		v.addElement(new MenuCommand("Thức ăn", new FeedTask(4)));
		v.addElement(new MenuCommand("Thức ăn 1", new FeedTask(5)));
		v.addElement(new MenuCommand("Chat Veso", new ChatRoomAction("veso")));
		v.addElement(new MenuCommand("Chat Cauca", new ChatRoomAction("cauca")));
		v.addElement(new MenuCommand("Chat Banca", new ChatRoomAction("banca")));
		v.addElement(new MenuCommand("Đăng xuất", new OpenMenuAction3()));
		v.addElement(backButton);
		// icons is passed as null on map 25 or when there are no shop items.
		GameCanvas.menu.showWithIcons(v, icons);
	}

	/**
	 * The emote code is applied locally and broadcast unchanged. applyOrder decodes it on the
	 * receiving side.
	 */
	public static void showEmote(byte emote) {
		GameMidlet.player.setEmote(emote);
		SyncService.getInstance().broadcastPose(emote);
	}

	/**
	 * After setPose, the pose field is reset to defaultPose and its timer to 0. The broadcast
	 * value is offset by 100 so that receivers can tell a pose from an emote. For example, pose 5
	 * is sent as 105.
	 */
	public static void showPose(int pose) {
		GameMidlet.player.setPose(pose);
		GameMidlet.player.pose = GameMidlet.player.defaultPose;
		GameMidlet.player.poseTimer = 0;
		SyncService.getInstance().broadcastPose(pose + 100);
	}

	/**
	 * Updates from unknown avatars are ignored.
	 */
	public static void applyOrder(int avatarId, byte action) {
		Avatar avatar = World.findCharacter(avatarId);
		if (avatar == null) {
			return;
		}
		// Codes from 100 up carry a pose, as sent by showPose, and lower codes are emotes from
		// showEmote. Because action is a byte, only poses 0 to 27 survive the round trip (27 +
		// 100 = 127).
		if (action >= 100) {
			avatar.setPose(action - 100);
			avatar.pose = avatar.defaultPose;
			avatar.poseTimer = 0;
		}
		else {
			avatar.setEmote(action);
		}
	}

	/**
	 * Four building entries. Index i is passed to BuildingAction, and i + 7 is passed to
	 * createItem, so the values run from 7 to 10.
	 */
	protected final void showBuildings() {
		Vector v = new Vector();
		for (int i = 0; i < 4; i++) {
			v.addElement(PopupMenu.getInstance().createItem(Texts.buildingNames[i], new BuildingAction(this, i), i + 7));
		}
		PopupMenu.getInstance().show(v);
	}

	/**
	 * Each entry gets the whole food code array together with its own index, and the action looks
	 * up its code from these.
	 */
	protected final void showFoodMenu() {
		byte[] foods = { 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 2, 3 };
		Vector items = new Vector();
		for (int i = 0; i < foods.length; i++) {
			items.addElement(new FoodEntry("", new FoodSelectAction(this, i, foods), foods, i));
		}
		PopupMenu.getInstance().show(items);
	}

	/**
	 * The frame logic runs in this order: objects move, the soft keys are reassigned from the
	 * current selection, effects advance and the announcement timer ticks down.
	 */
	public final void update() {
		MapView.instance.updateObjects();

		if (World.selected != null) {
			// The help button appears only for a selected avatar whose id is above 2000000000, and
			// not when the selection is a map object. showChat uses the same threshold.
			if (selectedAvatar != null && World.selected.type != 5 && selectedAvatar.id > 2000000000) {
				this.rightCommand = this.helpButton;
			}
			else {
				this.rightCommand = null;
			}
			// centerCommand is the shared World.selectedCommand object, so overwriting its text
			// changes it everywhere it is used. Names longer than 8 characters are cut:
			// "Alexandra" becomes "Alexandr..".
			this.centerCommand = World.selectedCommand;
			if (World.selected.type == 0) {
				this.centerCommand.text = ((Avatar) World.selected).name;
				if (this.centerCommand.text.length() > 8) {
					this.centerCommand.text = new StringBuffer(String.valueOf(this.centerCommand.text.substring(0, 8))).append("..").toString();
				}
			}
		}

		// The center command is cleared only if it is still the selection command, so a center
		// command set elsewhere survives deselection.
		if (World.selected == null && this.centerCommand == World.selectedCommand) {
			this.centerCommand = null;
			this.rightCommand = null;
		}

		if (this.rightCommand == null) {
			this.rightCommand = this.menuButton;
		}

		if (effects.size() > 0) {
			for (int i = 0; i < effects.size(); i++) {
				((Effect) effects.elementAt(i)).update();
			}
		}
		// Each message stays for messageDuration frames. When the timer reaches 0 the head is
		// dropped, and the timer restarts only if more messages are waiting. addMessage starts it
		// only when it is idle.
		if (messageTimer > 0) {
			messageTimer--;
			if (messageTimer == 0) {
				if (messages.size() > 0) {
					messages.removeElementAt(0);
				}
				if (messages.size() > 0) {
					messageTimer = messageDuration;
				}
			}
		}
	}

	public final void update2() {
		// A press inside the strip given to isPointerIn is consumed before super.update2 runs, so
		// the base screen never sees it, and it requests the player's own profile.
		if (GameCanvas.pointerPressed && GameCanvas.isPointerIn(0, 0, GameCanvas.width, 0)) {
			GameCanvas.pointerPressed = false;
			GameService.getInstance().requestProfile(GameMidlet.player.id);
		}
		super.update2();

		// The camera and the local player are updated after the base screen has handled input.
		MapView.instance.updateCamera();
		GameMidlet.player.update();
	}

	public final void paint(Graphics g) {
		// The world is drawn first, and the base screen then paints its commands over it.
		paintOverlay(g);
		super.paint(g);
	}

	/**
	 * Drawing order: map, effects, zone labels on maps 10 and 19 or when zone labels are enabled,
	 * the map overlay, and finally the head announcement.
	 */
	public final void paintOverlay(Graphics g) {
		GameCanvas.resetClip(g);
		MapView.instance.paint(g);

		if (effects.size() > 0) {
			for (int i = 0; i < effects.size(); i++) {
				((Effect) effects.elementAt(i)).paint(g);
			}
		}

		if (World.mapId == 10 || World.mapId == 19 || (World.zoneId != -1 && World.showZoneLabels)) {
			for (int i = 0; i < Texts.zoneLabels.length; i++) {
				// The x position is (179 + 48 * i + 48) * scale. At scale 1, label 0 sits at 227
				// and label 1 at 275.
				GameCanvas.font.drawString(g, Texts.zoneLabels[i], (179 + i * 48 + 48) * Screen.scale, 57 * Screen.scale, 2);
			}
		}
		MapView.instance.paintOverlay(g);

		GameCanvas.resetClip(g);
		if (messages.size() != 0) {
			String msg;
			msg = (String) messages.elementAt(0);
			// steps counts the frames since the current message began, capped at 10. The timer
			// restarts for each queued message, so every message slides in afresh.
			int steps = messageDuration - messageTimer;
			if (steps > 10) {
				steps = 10;
			}
			// the message slides in from the right edge, halving its offset each frame
			int x = GameCanvas.width;

			// With a width of 240, one step gives 120 and three steps give 30. By ten steps x is
			// 0, which leaves the text at x 3.
			for (int i = 0; i < steps; i++) {
				x = x >> 1;
			}

			GameCanvas.titleFont.drawString(g, msg, x + 3, 2, 0);
		}

		GameCanvas.resetClip(g);
		GameCanvas.resetClip(g);
	}

	/**
	 * Server reply to a city entry. A slot of -1 means the entry was refused, so an alert is shown
	 * and nothing is changed.
	 */
	public final void enterCity(byte id, byte slot, short x, short y, Vector entities) {
		if (slot == -1) {
			GameCanvas.alertThen(Texts.enterFailedText, new EnterFailedAction());
			return;
		}

		// The city data and a UI reset come first. The selection and the player's action state are
		// then cleared so that no stale target carries over.
		CityLoader.load(id);
		GameCanvas.resetUi();

		cityId = id;
		CityScreen.slot = slot;
		effects.removeAllElements();
		selectedAvatar = null;
		World.selected = null;
		GameMidlet.player.actionState = 0;
		// For a different map, the player is placed at the given position and map id + 1 is
		// loaded. For the same map, the entity and drop lists are emptied and only the player is
		// added back.
		if (id != World.mapId) {
			GameMidlet.player.stopped = false;
			((Entity) GameMidlet.player).posX = x;
			((Entity) GameMidlet.player).posY = y;
			MapView.instance.load(id + 1);
		}
		else {
			World.entities.removeAllElements();
			World.drops.removeAllElements();
			World.addCharacter(GameMidlet.player);
			CityEffects.getInstance().setCity(id + 1);
			if (GameCanvas.viewMode == 0) {
				GameCanvas.viewMode = 1;
			}
		}
		GameCanvas.canvas.reset();

		// If the screen is not already current, it is shown directly when LoadingState.stage is 0.
		// Otherwise the stage is set to 2 and the loading screen is shown.
		if (GameCanvas.currentScreen != this) {
			if (LoadingState.stage == 0) {
				getInstance().show();
			}
			else {
				LoadingState.stage = 2;
				LoadingScreen.getInstance().show();
			}
		}

		// Avatars (type 0) get their targets set to their current position, so they stand still
		// until a move arrives. The local player's own entry is skipped. Map objects (type 5)
		// record their home position. Entities of any other type are dropped.
		for (int k = 0; k < entities.size(); k++) {
			Entity entity = (Entity) entities.elementAt(k);
			if (entity.type == 0) {
				Avatar avatar = (Avatar) entity;
				avatar.targetX = avatar.posX;
				avatar.targetY = avatar.posY;
				avatar.lastDirection = avatar.direction;
				avatar.refreshLook();
				if (avatar.id != GameMidlet.player.id) {
					applyDefense(avatar);
					World.addCharacter(avatar);
				}
			}
			else if (entity.type == 5) {
				MapObject mapObject = (MapObject) entity;
				mapObject.homeX = mapObject.posX;
				mapObject.homeY = mapObject.posY;
				World.entities.addElement(mapObject);
			}
		}
		// A pending teleport sends a move to its target. Otherwise posY is raised by 1 and the
		// current position is resent.
		if (Teleport.pending) {
			sendMove(Teleport.target.x, Teleport.target.y, GameMidlet.player.direction);
		}
		else {
			((Entity) GameMidlet.player).posY++;
			resendPosition();
		}

		// Broadcasts the player's default pose as code defaultPose + 100.
		showPose(GameMidlet.player.defaultPose);
		if (World.mapId == 10) {
			CityEffects.getInstance().start();
		}
		this.leftCommand = mapButton;
		selectedAvatar = null;
		// On map 25 the wait indicator is left running.
		if (World.mapId != 25) {
			GameCanvas.endWait();
		}
		GameCanvas.canvas.sizeChanged(0, 0);
	}

	/**
	 * The position is resent and screen 3 requested first. The section is then stored for
	 * openSection to use when that screen arrives.
	 */
	public final void setPending(int section) {
		GameCanvas.startWait();
		resendPosition();
		GameService.getInstance().requestScreen(3);
		pendingSection = (byte) section;
	}

	public static void enterMap() {
		PlayerService.getInstance().changeMap(10, -1);
	}

	/**
	 * Maps the pending menu section to a server section code: 0 gives 3, 1 gives 7, 2 gives 1 and
	 * 3 gives 5. Any other value, including -1, requests section 0.
	 */
	public static void openSection() {
		int section = 0;
		switch (pendingSection) {
		case 0:
			section = 3;
			break;
		case 1:
			section = 7;
			break;
		case 2:
			section = 1;
			break;
		case 3:
			section = 5;
			break;
		}
		GameService.getInstance().requestSection(section);
	}

	/**
	 * Only one pending action may exist at a time, and a second request is dropped silently.
	 */
	public final void setPendingAction(byte action) {
		if (pendingAction != -1) {
			return;
		}
		resendPosition();
		GameCanvas.startWait();
		pendingAction = action;
		GameService.getInstance().requestScreen(8);
	}

	/**
	 * Outside GameMidlet states 9 and 11 nothing happens, and not even the local target is
	 * updated.
	 */
	public static void sendMove(int x, int y, int direction) {
		if (GameMidlet.state != 9 && GameMidlet.state != 11) {
			return;
		}
		((Actor) GameMidlet.player).targetX = x;
		GameMidlet.player.targetY = y;
		PlayerService.getInstance().move(x, y, direction);
	}

	public static void resendPosition() {
		sendMove(((Entity) GameMidlet.player).posX, ((Entity) GameMidlet.player).posY, GameMidlet.player.direction);
	}

	/**
	 * The avatar is looked up before the id check, but moves for the local player are ignored. An
	 * idle, stopped avatar starts walking toward the point. moveState -3 is reset to 0. Each point
	 * is appended to the avatar's path, and targetIndex is reset to -1.
	 */
	public static void onMove(int avatarId, int x, int y, int distance) {
		Avatar avatar = World.findCharacter(avatarId);
		if (avatarId == GameMidlet.player.id) {
			return;
		}
		if (avatar != null) {
			if (avatar.stopped && avatar.actionState == 0) {
				avatar.stopped = false;
				avatar.moveTo(x, y);
			}

			if (avatar.moveState == -3) {
				avatar.moveState = 0;
			}

			avatar.targetIndex = -1;
			avatar.path.addElement(new Waypoint(x, y, distance));
		}
	}

	/**
	 * The avatar is placed on the local player's position, stopped, and replaces any entry with
	 * the same id, so World never holds two entries for it.
	 */
	public static void relocateAvatar(Avatar avatar) {
		avatar.posX = ((Entity) GameMidlet.player).posX;
		avatar.posY = ((Entity) GameMidlet.player).posY;
		applyDefense(avatar);
		avatar.refreshLook();
		avatar.stopped = true;
		Avatar existing = World.findCharacter(avatar.id);
		if (existing != null) {
			World.entities.removeElement(existing);
		}
		World.addCharacter(avatar);
	}

	/**
	 * defense is copied from the item found with argument 50. If no such item is found, the
	 * avatar's existing defense stays.
	 */
	private static void applyDefense(Avatar avatar) {
		EquipTemplate worn;
		if ((worn = ItemCatalog.findEquipped(avatar.items, 50)) != null) {
			avatar.defense = worn.defense;
		}
	}

	/**
	 * The avatar is flagged as removed but is not taken out of World.entities here. Only its
	 * effect, if EffectManager finds one, is removed from the effects list.
	 */
	public static void removeAvatar(int avatarId) {
		Avatar avatar = World.findCharacter(avatarId);
		if (avatar != null) {
			avatar.leave();
			avatar.removed = true;
			Effect effect;
			if ((effect = EffectManager.findFor(avatarId)) != null) {
				effects.removeElement(effect);
			}
		}
	}

	public final void onKeyPressed(int keyCode) {
		// Hotkeys are checked before the base screen's own key handling.
		HotkeyManager.getInstance().handleKey(keyCode, this);
		super.onKeyPressed(keyCode);
	}

	/**
	 * Blank or whitespace-only text is ignored. Text containing "dmw" anywhere goes privately to
	 * the selected avatar, or nowhere when there is no selection.
	 */
	public final void onChat(String text) {
		if (text.trim().equals("")) {
			return;
		}
		if (text.indexOf("dmw") != -1) {
			if (selectedAvatar != null) {
				GameService.getInstance().sendPrivateMessage(selectedAvatar.id, text);
			}
			return;
		}
		else if (text.indexOf("ptw") == 0 || text.indexOf("gjm") == 0) {
			if (selectedAvatar != null && selectedAvatar.chatBubble != null
					&& selectedAvatar.chatBubble.lines != null) {
				text = new StringBuffer(String.valueOf(text)).append(" (").toString();
				for (int i = 0; i < selectedAvatar.chatBubble.lines.length; i++) {
					text = new StringBuffer(String.valueOf(text)).append(" ").append(selectedAvatar.chatBubble.lines[i]).toString();
				}
				text = new StringBuffer(String.valueOf(text)).append(").").toString();
				GameService.getInstance().sendPrivateMessage(selectedAvatar.id, text);

				return;
			}
		}
		PlayerService.getInstance().sendChat(text);
	}

	/**
	 * Chat is never shown on maps 24 and 53, or for avatars that are not in World. An existing
	 * bubble is reused. Ids of 2000000000 and above get bubble style 1 and are kept out of the
	 * message log.
	 */
	public static void showChat(int uid, String text) {
		if (World.mapId == 24 || World.mapId == 53) {
			return;
		}
		Avatar avatar = World.findCharacter(uid);
		if (avatar == null) {
			return;
		}
		if (avatar.chatBubble == null) {
			avatar.chatBubble = new ChatBubble(100, text, (byte) (uid >= 2000000000 ? 1 : 0));
		}
		else {
			avatar.chatBubble.show(100, text);
		}
		if (uid < 2000000000) {
			MessageScreen.getInstance().log.add(new StringBuffer(String.valueOf(avatar.name)).append(": ").append(text).toString());
		}
	}

	/**
	 * Sends action code 101 only when the selected avatar is idle.
	 */
	protected static void sendRetreat() {
		if (selectedAvatar == null || selectedAvatar.actionState != 0) {
			return;
		}
		PlayerService.getInstance().sendAction(selectedAvatar.id, 101);
	}

	/**
	 * The catalog entry is cast to EquipTemplate. prices[0] and prices[1] are paired, in that
	 * order, with the two buy actions.
	 */
	public final void showDetail(int itemId) {
		if (selectedAvatar == null) {
			return;
		}
		EquipTemplate template = (EquipTemplate) ItemCatalog.get((short) itemId);
		GameCanvas.showPriceDialog(template.prices[0], template.prices[1], new BuyWithCoinsAction(template), new BuyWithGoldAction(template), null);
	}

	/**
	 * selectedAvatar is used without a null check.
	 */
	protected static void sendPurchase(int action) {
		PlayerService.getInstance().sendAction(selectedAvatar.id, action);
	}

	/**
	 * Action -1 means the label is a message to display, and no avatar state changes. Any other
	 * action is handled as an interaction in mode 1.
	 */
	public final void onChoice(int firstId, int secondId, int action, String label, int battleId) {
		if (action == -1) {
			GameCanvas.alert(label);
			return;
		}
		resolveBattle(1, firstId, secondId, action, battleId);
	}

	/**
	 * When the local player initiated the choice, res 1 sets money and res 2 sets stats[2] to the
	 * given amount. Other res values leave both alone. The action is then handled in mode 0 as an
	 * item id.
	 */
	public final void onChoiceWithResult(int firstId, int secondId, int action, String label, int money, int res) {
		if (action == -1) {
			GameCanvas.alert(label);
			return;
		}

		if (firstId == GameMidlet.player.id) {
			if (res == 1) {
				GameMidlet.player.setMoney(money);
			}
			else if (res == 2) {
				GameMidlet.player.stats[2] = money;
			}
		}

		resolveBattle(0, firstId, secondId, action, 0);
	}

	/**
	 * Both avatars must exist and be idle (actionState 0), otherwise nothing changes. The initiator
	 * becomes leader of the pair. In mode 1 the action is an interaction code, and in mode 0 it is
	 * the id of an item the initiator uses on the target.
	 */
	private void resolveBattle(int mode, int initiatorId, int targetId, int action, int battleId) {
		Avatar initiator = World.findCharacter(initiatorId);
		Avatar target = World.findCharacter(targetId);
		if (initiator == null || target == null) {
			return;
		}

		if (initiator.actionState != 0 || target.actionState != 0) {
			return;
		}

		// Both avatars record the initiator as leader. The initiator's partnerId points to the
		// target, while the target's partnerId holds its own id.
		initiator.partnerId = target.id;
		initiator.leaderId = initiator.id;
		target.leaderId = initiator.id;
		target.partnerId = target.id;
		if (initiatorId == GameMidlet.player.id) {
			GameMidlet.player.targetY = target.posY;

			int x = 0;
			// The initiator walks to a point 15 units short of the target on the side it comes from.
			// For example, player x 100 and target x 200 give x 185, while player x 300 gives 215.
			if (((Entity) GameMidlet.player).posX < target.posX) {
				x = target.posX - 15;
			}
			else {
				x = target.posX + 15;
			}
			((Actor) GameMidlet.player).targetX = x;

			sendMove(x, target.posY, GameMidlet.player.direction);
		}

		if (targetId == GameMidlet.player.id) {
			// When the local player is the target, its position is resent with a direction derived
			// from the initiator's: 0 when its direction is nonzero, Actor.rightDirection otherwise.
			sendMove(((Entity) GameMidlet.player).posX, ((Entity) GameMidlet.player).posY, initiator.direction == 0 ? Actor.rightDirection : 0);
		}

		// In mode 1 the target's targetIndex is always cleared. Codes other than 100, 101, 102 and
		// 0 change no states, battle id or messages.
		if (mode == 1) {
			target.targetIndex = -1;
			switch (action) {
			case 100:

				if (target.actionState != -2) {
					target.actionState = -2;
				}
				if (initiator.actionState != -2) {
					initiator.actionState = -2;
				}
				// A battle id of -1, as sent by challengeSelected, leaves both avatars free to move.
				if (battleId != -1) {
					initiator.stopped = true;
					target.stopped = true;
				}
				// battleId is stored as a short on both avatars, so -1 is kept as -1.
				target.battleId = (initiator.battleId = (short) battleId);
				break;
			case 101:
				initiator.actionState = 12;
				target.actionState = 12;
				target.battleId = (initiator.battleId = (short) battleId);
				break;
			case 102:
				initiator.actionState = 12;
				target.actionState = 12;
				target.battleId = (initiator.battleId = (short) battleId);
				addMessage(new StringBuffer(String.valueOf(initiator.name)).append(" ").append(Texts.tradeLabel).append(" ").append(target.name).toString());
				break;
			case 0:
				initiator.actionState = -3;
				target.actionState = -3;
				addMessage(new StringBuffer(String.valueOf(initiator.name)).append(Texts.challengeText).append(target.name).toString());
				break;
			}
		}
		else {
			initiator.actionState = 9;
			target.actionState = 8;
			// In mode 0, the initiator becomes the user (state 9) and the target state 8. The item
			// name is looked up from the target's usingItemId.
			target.targetIndex = -1;
			target.usingItemId = action;
			// The announcement takes the form: initiator name, usedText, item name, onText, target
			// name.
			ItemTemplate item = ItemCatalog.get((short) target.usingItemId);
			addMessage(new StringBuffer(String.valueOf(initiator.name)).append(" ").append(Texts.usedText).append(" ").append(item.name).append(" ").append(Texts.onText).append(" ").append(target.name).toString());
		}
		// Once a pair is accepted, both avatars' poses return to their defaults in every mode.
		target.pose = target.defaultPose;
		target.poseTimer = 0;
		initiator.pose = initiator.defaultPose;
		initiator.poseTimer = 0;
	}

	/**
	 * usingItemId comes from resolveBattle in mode 0. If the avatar already has an item of the
	 * same template type, that item's template is swapped in place without refreshLook. Otherwise
	 * a new item is added and the look is refreshed.
	 */
	public static void wearUsedItem(Avatar avatar) {
		EquipTemplate template = (EquipTemplate) ItemCatalog.get((short) avatar.usingItemId);
		Item worn = ItemCatalog.findOfType(template.type, avatar.items);
		if (worn == null) {
			avatar.addItem(new Item((short) avatar.usingItemId));
			avatar.refreshLook();
		}
		else {
			worn.templateId = (short) avatar.usingItemId;
		}
	}

	public static void acceptInviteFrom(Avatar avatar) {
		if (avatar == null) {
			return;
		}
		PlayerService.getInstance().acceptInvite(avatar.id);
		GameCanvas.alert(new StringBuffer(String.valueOf(Texts.inviteSentText)).append(" ").append(avatar.name).append("  ").append(Texts.acceptLabel).toString());
	}

	/**
	 * The dialog is pinned in the message screen's list. If that screen is not showing,
	 * GameScreen.pendingCount is raised so the waiting dialog can be counted.
	 */
	public final void showInviteDialog(Avatar avatar, String text) {
		MessageDialog dialog = new MessageDialog(Texts.talkLabel, -2, new MenuCommand(Texts.acceptLabel, new AcceptAction(avatar)), new MenuCommand(Texts.cancelLabel, new DeclineAction(avatar)), false);
		dialog.setText(text);
		dialog.pinned = true;

		MessageScreen.getInstance().addDialog(dialog);

		if (GameCanvas.currentScreen != MessageScreen.getInstance()) {
			GameScreen.pendingCount++;
		}
	}

	public static void showError(boolean resetLogin, String msg) {
		// LoginScreen.getInstance runs before the static reset, and its result is discarded.
		if (resetLogin) {
			LoginScreen.getInstance();
			LoginScreen.reset();
		}
		GameCanvas.alert(msg);
	}

	protected static void inviteSelected() {
		if (selectedAvatar != null) {
			GameCanvas.showProgress(Texts.inviteSentText);
			PlayerService.getInstance().sendInvite(selectedAvatar.id);
		}
	}

	/**
	 * Updates for the local player are skipped. For other avatars, the first item matching itemId
	 * is removed, if there is one.
	 */
	public static void removeItem(int avatarId, int itemId) {
		if (avatarId == GameMidlet.player.id) {
			return;
		}
		Avatar avatar = World.findCharacter(avatarId);
		if (avatar == null) {
			return;
		}

		Item item = ItemCatalog.findById(avatar.items, itemId);
		if (item != null) {
			avatar.items.removeElement(item);
		}
	}

	public final void showRanking(int[] data) {
		RankScreen.getInstance().setData(data);
		RankScreen.getInstance().open(this);
	}

	/**
	 * The new storage is kept globally and feeds the second tab of showInventory.
	 */
	public final void setStorage(Vector storage) {
		GameMidlet.storage = storage;
		showInventory();
	}

	/**
	 * A pet template either removes the current pet, when the ids match and its entity is found,
	 * or sets a new pet and broadcasts the look. A worn item is taken off when present and put on
	 * otherwise. Unknown avatars are ignored.
	 */
	public static void toggleItem(int avatarId, short itemId) {
		Avatar avatar = World.findCharacter(avatarId);
		if (avatar == null) {
			return;
		}
		// templates without a type are pets, the rest are worn items
		if (ItemCatalog.get(itemId).type == -1) {
			if (avatar.petId == itemId) {
				Pet pet;
				if ((pet = World.findPet(avatar.id)) != null) {
					World.entities.removeElement(pet);
					avatar.petId = -1;
				}
			}
			else {
				avatar.setPet(itemId);
				SyncService.getInstance().broadcastLook(avatar.id);
			}
		}
		else {
			Item item;
			if ((item = ItemCatalog.findById(avatar.items, itemId)) != null) {
				avatar.items.removeElement(item);
			}
			else {
				avatar.wearItem(new Item(itemId));
				avatar.refreshLook();
			}
		}
		// For the local player, the tab screen's center action is re-run when that screen is
		// current. Storage is then cleared and the wait ends.
		if (avatarId == GameMidlet.player.id) {
			if (GameCanvas.currentScreen == TabScreen.getInstance()) {
				TabScreen.getInstance().centerCommand.action.execute();
			}
			GameMidlet.storage = null;
			GameCanvas.endWait();
		}
	}

	public final MenuCommand createOptionsCommand(Vector items, int tab, int mode) {
		return new MenuCommand(Texts.optionsLabel, new ItemOptionsAction(this, items, tab, mode));
	}

	/**
	 * Not shown over the popup menu. Tab 0 lists the player's filtered items and tab 1 the
	 * storage, and each tab gets its own options command.
	 */
	protected final void showInventory() {
		Avatar player = (Avatar) GameMidlet.player;
		if (GameCanvas.currentScreen == PopupMenu.instance) {
			return;
		}
		TabScreen.getInstance().keepTabs = true;
		TabScreen.getInstance().setTabs(new String[] { Texts.inventoryLabel, Texts.storageLabel }, new Vector[] { buildAvatarItems(player), buildItemEntries(GameMidlet.storage, player.id, 1) }, null);
		TabScreen.getInstance().setTabCommand(createOptionsCommand(player.items, 0, 0), 0);
		TabScreen.getInstance().setTabCommand(createOptionsCommand(GameMidlet.storage, 1, 0), 1);
		if (GameCanvas.currentScreen != TabScreen.getInstance()) {
			TabScreen.getInstance().show();
		}
	}

	/**
	 * A new Avatar holds copies of the name, money, id and pet fields. Items with a missing
	 * template or a template type of 30, 40 or 50 are left out.
	 */
	private Vector buildAvatarItems(Avatar source) {
		Avatar copy;
		(copy = new Avatar()).name = source.name;
		copy.setMoney(source.getMoney());
		copy.id = source.id;
		copy.petId = source.petId;
		copy.petState = source.petState;
		for (int i = 0; i < source.items.size(); i++) {
			Item item;
			ItemTemplate template;
			if ((template = ItemCatalog.get((item = (Item) source.items.elementAt(i)).templateId)) != null && template.type != 30 && template.type != 40
					&& template.type != 50) {
				copy.addItem(item);
			}
		}
		// The pet is listed as an extra item with durability 100 - petState. For example, a
		// petState of 30 shows 70.
		if (copy.petId != -1) {
			Item pet;
			(pet = new Item(copy.petId)).durability = (byte) (100 - copy.petState);
			copy.items.addElement(pet);
		}
		return buildItemEntries(copy.items, copy.id, 0);
	}

	/**
	 * Each entry keeps its index in the source vector. The use label is given only for the local
	 * player's items that are not wearable or that sit in a tab other than 0. All other entries
	 * get a null label.
	 */
	public final Vector buildItemEntries(Vector items, int ownerId, int tab) {
		Vector entries = new Vector();
		for (int i = 0; i < items.size(); i++) {
			int index = i;
			Item item;
			ItemTemplate template = ItemCatalog.get((item = (Item) items.elementAt(index)).templateId);
			String label = null;
			if (ownerId == GameMidlet.player.id && (!ItemCatalog.isWearable(template.type) || tab != 0)) {
				label = Texts.useLabel;
			}
			entries.addElement(new InventoryEntry(label, new InventoryEntryAction(ownerId, template, tab, index, item), template, item, index, tab));
		}
		return entries;
	}

	/**
	 * Only other avatars get an item list. Here it is the third tab, and for the local player the
	 * tab vectors are left null. The label is clanLabel when the avatar has a clan, youLabel for
	 * the local player, and empty otherwise.
	 */
	public final void showAvatarDetail(Avatar avatar, Stats stats) {
		Vector itemEntries = new Vector();
		if (avatar.id != GameMidlet.player.id) {
			itemEntries = buildAvatarItems(avatar);
		}
		Vector entries = new Vector();

		String label = "";
		if (avatar.clanId != -1) {
			label = Texts.clanLabel;
		}
		else if (avatar.id == GameMidlet.player.id) {
			label = Texts.youLabel;
		}

		String moneyText = new StringBuffer(String.valueOf(Texts.moneyPrefix)).append(GameCanvas.formatNumber(avatar.getMoney())).toString();

		// A stats[2] of -1 means there is no second amount, so only the money is shown.
		if (avatar.stats[2] != -1) {
			moneyText = new StringBuffer(String.valueOf(moneyText)).append(" - ").append(GameCanvas.formatNumber(avatar.stats[2])).append(Texts.goldSuffix).toString();
		}
		TextEntry money = new TextEntry(moneyText, GameCanvas.font.stringWidth(moneyText));
		Pet pet = World.findPet(avatar.id);
		entries.addElement(new ProfileEntry(label, new ProfileEntryAction(avatar), avatar, pet, money));
		entries.addElement(new StatsEntry(new StatsAction(), stats));

		// The entries are built, but no tabs are set when the popup menu is current.
		if (GameCanvas.currentScreen == PopupMenu.instance) {
			return;
		}

		TabScreen.getInstance().keepTabs = true;
		if (GameMidlet.player.id == avatar.id) {
			TabScreen.getInstance().setTabs(new String[] { Texts.inventoryLabel, Texts.infoLabel }, new Vector[2], entries);
		}
		else {
			Vector[] tabs = new Vector[3];
			tabs[2] = itemEntries;
			TabScreen.getInstance().setTabs(new String[] { Texts.inventoryLabel, Texts.infoLabel, Texts.inventoryLabel }, tabs, entries);
		}
		if (GameCanvas.currentScreen != TabScreen.getInstance()) {
			TabScreen.getInstance().show();
		}
	}

	/**
	 * The cursor image is drawn centred above the point. The bar starts 27 scaled units left of x,
	 * and the numeric percent is drawn to its right.
	 */
	public static void drawProgress(Graphics g, String label, int x, int y, int percent) {
		g.drawImage(cursorImage, x, y + 2, 17);

		int w = cursorImage.getWidth() - 4 * Screen.scale;
		// The bar length is clamped to 0 through w. With a 60 pixel cursor at scale 1, w is 56 and
		// percent 50 gives 28.
		int length = (percent * w) / 100;
		if (length > w) {
			length = w;
		}
		if (length < 0) {
			length = 0;
		}

		GameCanvas.font.drawString(g, label, x - 32 * Screen.scale, y + 4 * Screen.scale - Screen.fontHeight / 2, 1);
		int barX = x - 27 * Screen.scale;
		// A thick fill, then a one-unit highlight line inside it, then a one-pixel marker at the
		// end of the bar.
		Draw.fillRect(barX, y + 4 * Screen.scale - 1, length, 4 * Screen.scale, 47084, g);
		Draw.fillRect(barX, y + 5 * Screen.scale - 1, length, 1 * Screen.scale, 8575990, g);
		Draw.fillRect(barX + length, y + 4 * Screen.scale - 1, 1, 4 * Screen.scale, 13379, g);

		GameCanvas.font.drawString(g, new StringBuffer(String.valueOf(percent)).toString(), x + 29 * Screen.scale + GameCanvas.font.stringWidth("100"), y + 4 * Screen.scale - Screen.fontHeight / 2, 1);
	}

	public static String getCityTitle() {
		return new StringBuffer(String.valueOf(Texts.titlePrefix)).append(GameCanvas.formatNumber(GameMidlet.player.stats[1])).append(Texts.titleSuffix).toString();
	}

	/**
	 * An unchanged value shows nothing. Otherwise a signed delta such as "+5" or "-3" floats 40
	 * units above the player.
	 */
	private static void showDelta(int oldValue, int newValue) {
		if (oldValue != newValue) {
			GameCanvas.addFloatingText(new StringBuffer(String.valueOf(newValue - oldValue > 0 ? "+" : "")).append(newValue - oldValue).toString(), ((Entity) GameMidlet.player).posX, ((Entity) GameMidlet.player).posY - 40, 0, -1);
		}
	}

	/**
	 * For the local player, the deltas must be computed against the old stats before
	 * GameMidlet.stats is replaced. For other ids the wait ends and their detail tabs are shown.
	 */
	public final void onStatsChanged(int id, Stats newStats) {
		if (id == GameMidlet.player.id) {
			showDelta(GameMidlet.stats.experience, newStats.experience);
			showDelta(GameMidlet.stats.strength, newStats.strength);
			showDelta(GameMidlet.stats.agility, newStats.agility);
			showDelta(GameMidlet.stats.intelligence, newStats.intelligence);
			showDelta(GameMidlet.stats.health, newStats.health);
			showDelta(GameMidlet.stats.energy, newStats.energy);

			GameMidlet.stats = newStats;
		}
		else {
			GameCanvas.endWait();
			Avatar avatar = World.findCharacter(id);
			if (avatar != null) {
				showAvatarDetail(avatar, newStats);
			}
		}
	}

	/**
	 * Shop items are filtered by category in catalog order. Each entry keeps its index within the
	 * filtered list.
	 */
	public final void showItemsOfType(String title, int category) {
		Vector items = new Vector();
		for (int i = 0; i < ItemCatalog.shopItems.size(); i++) {
			ShopItem it = (ShopItem) ItemCatalog.shopItems.elementAt(i);
			if ((it.category == category)) {
				items.addElement(it);
			}
		}
		Vector v = new Vector();
		for (int i = 0; i < items.size(); i++) {
			ShopItem it = (ShopItem) items.elementAt(i);
			v.addElement(new CategoryEntry(Texts.buyLabel, new CategoryEntryAction(this, it), it, i));
		}

		TabScreen.getInstance().show();
		TabScreen.getInstance().setTabs(new String[] { title }, new Vector[] { v }, null);
	}

	protected final void onItemSelected(ShopItem it) {
		GameCanvas.confirm(Texts.useConfirmText, new UseItemAction(it));
	}

	/**
	 * Money is updated only when the shop item is found. Category 5 items also broadcast the
	 * player's look.
	 */
	public static void onItemUsed(short itemId, int money) {
		GameCanvas.endWait();
		ShopItem item = ShopItem.find(ItemCatalog.shopItems, itemId);
		if (item != null) {
			if (item.category == 5) {
				SyncService.getInstance().broadcastLook(GameMidlet.player.id);
			}
			GameMidlet.player.setMoney(money);
		}
	}

	/**
	 * Returns before ending the wait when the tab screen is already showing. Kind 0 lists either
	 * the given item ids or, when none are given, every catalog template with a positive price
	 * whose shopId matches id. Shop 99 uses the exchange label. Other kinds need itemIds to be
	 * non-null and build one option entry per id.
	 */
	public final void showItemMenu(byte kind, int id, String title, short[] itemIds, int price, String[] names, String[] options) {
		if (GameCanvas.currentScreen == TabScreen.getInstance()) {
			return;
		}
		Vector items = new Vector();
		Vector v = new Vector();

		if (kind == 0) {
			if (itemIds == null || itemIds.length == 0) {
				for (int i = 0; i < ItemCatalog.templates.length; i++) {
					ItemTemplate template;
					if ((template = ItemCatalog.templates[i]) != null) {
						if ((template.prices[0] > 0 || template.prices[1] > 0)) {
							if (id == template.shopId) {
								items.addElement(template);
							}
						}
					}
				}
			}
			else {
				for (int i = 0; i < itemIds.length; i++) {
					items.addElement(ItemCatalog.get(itemIds[i]));
				}
			}

			for (int i = 0; i < items.size(); i++) {
				ItemTemplate template = (ItemTemplate) items.elementAt(i);
				v.addElement(new ShopEntry(id == 99 ? Texts.exchangeLabel : Texts.buyLabel, new ShopEntryAction(template, itemIds, i, id, price, names), template, itemIds, i, price));
			}
		}
		else {
			for (int i = 0; i < itemIds.length; i++) {
				v.addElement(new OptionEntry("", new OptionEntryAction(options, i, price, id), itemIds, i, names));
			}
		}

		// An empty list shows no tabs, but the wait still ends.
		if (v.size() > 0) {
			TabScreen.getInstance().show();
			TabScreen.getInstance().setTabs(new String[] { title }, new Vector[] { v }, null);
		}
		GameCanvas.endWait();
	}

	public static void setStatus(int avatarId, byte state) {
		if (avatarId == GameMidlet.player.id) {
			GameMidlet.player.petState = state;
		}
		else {
			Avatar avatar = World.findCharacter(avatarId);
			if (avatar != null) {
				avatar.petState = state;
			}
		}
	}

	public final void showOptions(int kind, int target, String title, String[] labels) {
		Vector v = new Vector();
		for (int i = 0; i < labels.length; i++) {
			v.addElement(new MenuCommand(labels[i], new DialogOptionAction(kind, target, i)));
		}
		GameCanvas.showMenu(title, v);
	}

	/**
	 * level is narrowed to a byte, so values above 127 wrap to negative numbers.
	 */
	public static void setLevel(int avatarId, short level) {
		Avatar avatar = World.findCharacter(avatarId);
		if (avatar != null) {
			avatar.level = (byte) level;
		}
	}

	/**
	 * The timer starts only when no message is running. A later message waits its turn in the
	 * queue.
	 */
	private void addMessage(String m) {
		messages.addElement(m);
		if (messageTimer == 0) {
			messageTimer = messageDuration;
		}
	}

	public final void showTypes(Vector items) {
		if (items.size() == 0) {
			return;
		}

		Vector types = new Vector();
		for (int i = 0; i < items.size(); i++) {
			TextEntry entry = (TextEntry) items.elementAt(i);
			types.addElement(new TypeEntry(entry.text, new TypeEntryAction(entry), entry));
		}
		PopupMenu.getInstance().show(types);
	}

	/**
	 * The object is placed before it is added, and the entities are then resorted so that draw
	 * order includes it.
	 */
	public static void addMapObject(byte kind, int owner, short templateId, int objectId, short x, short y) {
		MapObject obj;
		(obj = new MapObject(kind, templateId, objectId)).place(owner, x, y);
		World.entities.addElement(obj);
		World.sortEntities(World.drawOrder);
	}

	/**
	 * Stops at the first map object with a matching objectId. If none is found, nothing happens.
	 */
	public static void setObjectTime(int objectId, int time) {
		MapObject found = null;
		for (int i = 0; i < World.entities.size(); i++) {
			Entity entity = (Entity) World.entities.elementAt(i);
			if (entity.type == 5) {
				MapObject candidate = (MapObject) entity;
				if ((candidate.objectId == objectId)) {
					found = candidate;
					break;
				}
			}
		}

		if (found != null) {
			found.setTime(time);
		}
	}

	public static void addListener(WorldListener listener) {
		if (World.listeners == null) {
			World.listeners = new Vector();
		}
		World.listeners.addElement(listener);
	}

	/**
	 * The route starts again from its first point.
	 */
	public static void setRoute(int avatarId, Vector route) {
		Avatar avatar = World.findCharacter(avatarId);
		if (avatar != null) {
			avatar.route = route;
			avatar.routeIndex = 0;
		}
	}

	public final void requestCurrentMap() {
		if (!active) {
			return;
		}
		active = true;
		// Index 0 is left at 0. selectedIndex picks the map, so 3, the index openCityMap selects,
		// gives map 9.
		byte[] mapIds = new byte[7];
		mapIds[1] = 13;
		mapIds[2] = 20;
		mapIds[3] = 9;
		mapIds[4] = 11;
		mapIds[5] = 12;
		mapIds[6] = 17;
		PlayerService.getInstance().changeMap(mapIds[MapScreen.getInstance().selectedIndex], -1);
	}

	/**
	 * A player with defense 0 is sent to the setup screen instead, unless setup is already
	 * pending, in which case nothing happens.
	 */
	public final void openCityMap() {
		if (GameMidlet.player.defense == 0) {
			if (SetupState.pending) {
				return;
			}
			SetupScreen.getInstance().show();
			GameCanvas.endWait();
			return;
		}
		// The view mode is reset to 0 unless a message screen or the popup screen is current.
		if (!(GameCanvas.currentScreen instanceof MessageScreen) && GameCanvas.currentScreen != PopupScreen.instance) {
			GameCanvas.viewMode = 0;
		}
		// When the screen is not active, the map and city list are requested from the server
		// instead of being built locally.
		if (!active) {
			GameService.getInstance().requestScreen(9);
			GameService.getInstance().requestCityList((byte) 0);
			return;
		}
		int tileSize = 16 * Screen.scale;
		World.zoneId = -1;
		LoadingIndicator.show(Texts.loadingText);
		TileSet tiles = TileSet.load("ct", tileSize, tileSize);
		LoadingIndicator.hide();
		Vector points = new Vector();
		byte[] cells = new byte[884];
		int placeCount = 0;
		InputStream stream = "".getClass()
				.getResourceAsStream(new StringBuffer(String.valueOf(Texts.resourcePath())).append("/citiMap").toString());
		try {
			// the city map is a 34 x 26 grid; cells marked '1' are places
			for (int row = 0; row < 26; row++) {
				for (int column = 0; column < 34; column++) {
					// Cells are read in row-major order, 34 times 26 being 884 bytes. At end of
					// stream, read returns -1, which never equals 49, so a short file yields no
					// further places.
					cells[row * 34 + column] = (byte) stream.read();
					if (cells[row * 34 + column] == 49) {
						MapPoint point;
						(point = new MapPoint()).column = (byte) column;
						point.row = (byte) row;
						// Places are numbered in reading order starting at 819, so the third '1'
						// cell gets id 821 and the third place name.
						point.id = (short) (placeCount + 819);
						point.name = Texts.placeNames[placeCount];
						points.addElement(point);
						placeCount++;
					}
				}
			}
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		World.mapId = -1;
		MapScreen.fromCity = true;
		MapScreen.getInstance().setup(tiles, cells, points, (byte) 34, 16 * Screen.scale, new MenuCommand(Texts.menuLabel, new MapMenuAction()));
		MapScreen.getInstance().backAction = new MapBackAction();
		MapScreen.getInstance().selectedIndex = 3;
		MapScreen.getInstance().show();
		GameCanvas.endWait();
	}

	protected final void showChangePassword() {
		InputField[] fields = new InputField[3];
		for (int i = 0; i < 3; i++) {
			fields[i] = new InputField();
			fields[i].setInputMode(2);
		}
		fields[0].setFocused(true);
		MenuCommand confirm = new MenuCommand(Texts.confirmLabel, new ChangePasswordAction(this, fields));
		Cleanup.getInstance().show(fields, Texts.changePasswordTitle, Texts.optionNames, confirm);
		GameCanvas.popup = Cleanup.getInstance();
	}

	// all fields filled, new password confirmed and different from the old one
	public static boolean isValidPasswordChange(InputField[] fields) {
		for (int i = 0; i < 3; i++) {
			if (fields[i].getText().equals("")) {
				return false;
			}
		}
		if (!fields[1].getText().equals(fields[2].getText())) {
			return false;
		}
		if (fields[0].getText().equals(fields[1].getText())) {
			return false;
		}
		return true;
	}

	/**
	 * The tile grid is rebuilt from one byte per tile, with rows = length / columns, so columns
	 * must be non-zero. For example, 600 bytes with 30 columns gives 20 rows. A zone that differs
	 * from World.zoneId triggers a zone request, and the reload is skipped until then.
	 */
	public static void loadMapData(byte[] data, byte city, byte zone, byte columns, Image background, short[] costs, Vector npcs, Vector portals) {
		CityScreen.mapCosts = costs;
		GameCanvas.viewMode = 0;
		CityScreen.cityId = city;
		World.npcs = npcs;
		World.portals = portals;
		InputStream stream = new ByteArrayInputStream(data);
		World.tiles = new short[data.length];
		World.tileColumns = columns;
		World.tileRows = (short) (data.length / columns);
		World.background = background;
		if (background != null) {
			int[] pixels = new int[4];
			// A 2 by 2 block is read from the top-left corner, and only its first pixel sets the
			// background colour.
			background.getRGB(pixels, 0, 2, 0, 0, 2, 2);
			World.backgroundColor = pixels[0];
		}
		try {
			for (int i = 0; i < World.tiles.length; i++) {
				// Within the array, read returns 0 to 255, so tile values are never negative.
				World.tiles[i] = (short) stream.read();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (zone != World.zoneId) {
			GameService.getInstance().requestZone(zone);
			return;
		}
		MapView.instance.reload();
	}

	public final void confirmExit() {
		GameCanvas.confirm(Texts.exitConfirmText, new ConfirmExitAction());
	}

	/**
	 * The old player's items are cleared before the player object is replaced. The loading state,
	 * session, entities, stats, notifications and current quest are all reset for a fresh login.
	 */
	public static void resetGame() {
		if (((Avatar) GameMidlet.player).items != null) {
			((Avatar) GameMidlet.player).items.removeAllElements();
		}
		FriendList.getInstance().clear();
		ChatManager.getInstance().clear();
		ChatManager.getInstance().reset();
		LoadingState.active = false;
		LoadingState.stage = 0;
		LoginScreen.session = null;
		World.entities.removeAllElements();
		GameMidlet.player = new Avatar();
		GameMidlet.stats = new Stats();
		GameCanvas.notifications.removeAllElements();
		QuestManager.getInstance().current = null;
	}
}
