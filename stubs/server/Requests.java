package server;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Part of the game server's stand-in (see GameServer): the client's request bytes. Those the
 * client's code gives are kept; those it does not give were assigned here, once, and the client's
 * senders use the same numbers.
 */
final class Requests {
    /** First message on every link. */
    static final byte HELLO = -27;
    /** NetworkService.send(2, number): the phone number of the text form (TextInputCommandListener). */
    static final byte PHONE = 2;
    /** NetworkService.send(3, null): the friends list (SendMessageType3Action). */
    static final byte FRIENDS = 3;
    /** NetworkService.send(6, ""): the mailbox (SendMessageType6Action). */
    static final byte MAILBOX = 6;
    /** NetworkAction, empty: the OK of PacketHandler4's notice -69. */
    static final byte NOTICE = -87;
    /** Heartbeat, empty, every 30 s. */
    static final byte KEEP_ALIVE = 9;
    /** NetworkService.submit(utf text) (ApplyInputAction). */
    static final byte SUBMIT = 10;
    /** NetworkService.resetSession(int session); 0 logs out (ResetAction6). */
    static final byte RESET_SESSION = 11;
    /** NetworkService.setMode(byte mode) (GameMenu.setMode). */
    static final byte SET_MODE = 12;
    /** ServerMessenger.sendCommand(byte room): a room row of ItemListScreen. Answered by Cards.java. */
    static final byte ROOM = 13;
    /** BattleScene2.startMatch, empty: the owner starts the match. */
    static final byte CARD_START = 20;
    /** PacketHandler2 on reply 20, empty: the cards dealt arrived. */
    static final byte CARD_DEALT = 53;
    /** LowercaseNamePairSender: utf inviter, utf invited player, both lowercased. */
    static final byte PAIR = -30;
    /** ServerMessenger.requestRooms(byte game) (GameMenu.open). */
    static final byte CARD_ROOMS = 21;
    /** ServerMessenger.notifyLeave(boolean): true leaves the table, false drops the ready mark. */
    static final byte CARD_LEAVE = 22;
    /** ServerMessenger.sendChat(utf) (BattleScene2.sendMessage). */
    static final byte CARD_CHAT = 23;
    /** ServerMessenger.play(byte n, n cards) (StatusAction): none passes. */
    static final byte CARD_PLAY = 24;
    /** ServerMessenger.surrender(), empty (SurrenderAction). */
    static final byte CARD_SURRENDER = 25;
    /** ServerMessenger.askReady(int player) (SendCodeAction). */
    static final byte CARD_ASK_READY = 26;
    /** ServerMessenger.kick(int player) (StartGameAction2). */
    static final byte CARD_KICK = 27;
    /** ServerMessenger.setStake(int) (PlayAction). */
    static final byte CARD_STAKE = 28;
    // Media.java. Recharge requests are billing: always answered unpaid.
    /** RechargeScreen.onSelectItem, utf token after "ServerNap:" (sent by DialogService.getHandler()). */
    static final byte RECHARGE_TOKEN = -76;
    /** RechargeScreen.onSelectItem, utf code (the option's subtitle). */
    static final byte RECHARGE_CODE = -91;
    /** PacketHandler3.sendCardCharge(utf type, utf code, utf serial) (SubmitCardAction). */
    static final byte RECHARGE_CARD = -100;
    /** ShopManager.onRouletteStop(s slot, i charge) (RouletteScreen, on release). */
    static final byte ROULETTE = -101;
    /** SoundChoiceAction, b level: the level's sound. */
    static final byte SOUND = -102;
    /** OpenRechargeAction, empty: the recharge options (the world menu's top-up entry). */
    static final byte RECHARGE_OPTIONS = -103;
    /** TimerService.submit(i amount, i flag, i 0) (SubmitNumberAction): an amount to top up. */
    static final byte RECHARGE_AMOUNT = -104;

    // Shop.java: replies -23 offers, 81 bag, 83 store list, to encode.ShopManager.
    /** ShopManager.load(-23), empty (ResetAction4, ItemFactory.open): the offers. */
    static final byte SHOP_LIST = -23;
    /** ShopManager.sendCommand(8), empty (ConfirmExitAction): the shop is left. */
    static final byte SHOP_LEAVE = 8;
    /** ShopManager.purchase(s id, b currency 1 xu / 2 luong, i cost) (SpendItemTask). */
    static final byte SHOP_BUY = 80;
    /** ShopManager.load(81), empty (Backpack.reload): the bag. */
    static final byte SHOP_BAG = 81;
    /** ShopManager.sell(s id) (MenuItemAction). */
    static final byte SHOP_SELL = 82;
    /** ServerMessenger.open(), empty (OpenStoreAction, the bag's "Bán"): the store list. */
    static final byte SHOP_STORE = 83;
    /** ShopManager.equip(s id, b slot, b selected, b value: 0 takes off) (ApplyItemAction, EquipAction). */
    static final byte SHOP_EQUIP = 84;
    /** ShopManager.moveUnit(s id, b index: 1 to storage, 0 back) (MoveUnitAction). */
    static final byte SHOP_MOVE = 85;
    /** NetworkService.buy(i unit) (BuyFertilizerAction): one fertilizer 111. */
    static final byte SHOP_BUY_FERTILIZER = 88;
    /** NetworkService.fertilize(i item, i unit) (FertilizeSelectedAction). */
    static final byte SHOP_FERTILIZE = 89;
    /** PacketHandler3.requestBuy(i id, s tileX, s tileY) (ConfirmPurchaseAction): -74, or -46 refused. */
    static final byte SHOP_BUY_PLACED = 90;
    /** NetworkService.sendPair(utf, utf) (PairSyncAction): 86. */
    static final byte SHOP_PAIR = 91;
    /** ServerMessenger.selectIndex(b) (SelectIndexAction). */
    static final byte SHOP_SELECT_INDEX = 92;
    /** ServerMessenger.selectLevel(i) (SelectLevelAction). */
    static final byte SHOP_SELECT_LEVEL = 93;
    /** ServerMessenger.close(), empty (CancelAction). */
    static final byte SHOP_CLOSE = 94;
    /** ServerMessenger.completeTask(i task, b option, utf answer) (CompleteTaskAction, Task.finish): 86. */
    static final byte SHOP_TASK = 95;
    /** ShowItemsAction(utf old, utf new, utf new again): the options form, 86. */
    static final byte SHOP_FORM = 96;
    /** ShopManager.act(b action 0 upgrade/1 use/2 sell/3 store, i value, s id) (ItemAction). */
    static final byte SHOP_ACT = 97;
    /** TimerService.setValue(i item, i count, i 0) (BuyOneAction, BuyTwoAction): buys count. */
    static final byte SHOP_SET_VALUE = 98;
    /** TimerService.start(i ms, i kind, i 0) (TimerSetAction): a timer is set. */
    static final byte SHOP_TIMER = 99;

    // World.java, all sent through DialogService.getHandler().
    /** NotificationService.sendInfo(i farm, i owner, b kind) (ShowInfoAction). */
    static final byte WORLD_INFO = 60;
    /** NotificationService.processMethod(i id, b confirmed) (OpenMenuAction2). */
    static final byte WORLD_METHOD = 61;
    /** DialogService.open(i item, b kind) (ShowDialogAction). */
    static final byte WORLD_OPEN = 62;
    /** DialogService.notifyUnit(i id) (NotifyAction). */
    static final byte WORLD_NOTIFY = 63;
    /** DialogService.move(i item, s x, s y, s toX, s toY, b level) (PlayerCommandAction, ToggleStateAction, Arena.flush). */
    static final byte WORLD_MOVE = 64;
    /** DialogService.add(i item, s x, s y, b level) (PostMessageAction). */
    static final byte WORLD_ADD = 65;
    /** BattleScene.visit(i owner, b step: 0 that farm, 1 the next) (load, next, resume, refresh). */
    static final byte WORLD_VISIT = 67;
    /** Arena.delete(i item, s x, s y) (ForwardToArenaDeleter, ToggleStateAction2). */
    static final byte WORLD_DELETE = 68;
    /** BattleScene.invoke(), empty: the quests (InvokeServiceAction). */
    static final byte WORLD_QUESTS = 69;

    // FarmTasks.java: encode.TimerService, every request three ints.
    /** useItem(farm, plot or animal index, item): WaterTask, ClearWeedsTask, FeedAction, TreatAction. */
    static final byte USE_ITEM = 110;
    /** fertilize(farm, plot, item 111-115): Fertilizer. */
    static final byte FERTILIZE = 111;
    /** harvest(farm, plot, 0): HarvestAction. */
    static final byte HARVEST = 112;
    /** buy(farm, animal id, 122): ItemBuyer. */
    static final byte BUY = 113;
    /** setSeed(farm, plot, seed); -1 tills: DigLandAction. */
    static final byte SET_SEED = 114;
    /** plant(farm, seed, 0) in the first empty plot: PlantTask. */
    static final byte PLANT = 115;
    /** build(farm, slot, id, count): BuildAction. */
    static final byte BUILD = 116;
    /** start(owner, plot, item): ConnectAction. */
    static final byte START_TIMER = 117;
    /** cancel(owner, plot, 0): DisconnectAction. */
    static final byte CANCEL_TIMER = 118;
    /** schedule(owner, plot, 0): IndexedAction. */
    static final byte SCHEDULE = 119;

    // Sent only by the older version's screens (src/main/java/unnamed), which nothing
    // shows; the stand-in answers none of them (each is kept in Client.received):
    // -111 NetworkService.login(name, password, version) (Menus.switchAccount): three utf.
    // -112 unnamed.ChatScreen.send(kind, first, second) (Menus.sendCredentials): b kind, two utf.
    // -113 unnamed.ChatSender.send(text) (Menus.sendChat): utf.
    // -114 unnamed.QuickCashScreen ("Rút tiền nhanh"): i amount.
    // -115 unnamed.GameService (CityScreen): b kind 1 screen, 2 profile, 3 section, 4 private message, 5 city list, 6 zone, then its fields.
    // -116 unnamed.PlayerService (CityScreen's avatar): b kind (1..15), then its fields.
    // -117 unnamed.SyncService: b 1 and b pose/emote code, or b 2 and i avatar id.
    // -118 unnamed.TradeManager: b kind (1 goods, 2 offers), b count, i avatar id.

    private Requests() {
    }

    /** Hands a request to each area until one answers it; unknown requests are ignored. */
    static void dispatch(Client c, byte type, DataInputStream in) throws IOException {
        if (Net.handle(c, type, in)) return;
        if (World.handle(c, type, in)) return;
        if (Cards.handle(c, type, in)) return;
        if (Media.handle(c, type, in)) return;
        if (Shop.handle(c, type, in)) return;
        if (FarmTasks.handle(c, type, in)) return;
    }
}
