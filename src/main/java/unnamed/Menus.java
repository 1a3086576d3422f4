/*
 * Static entry points that build the game's menus, route server replies and reset state for a
 * login. buildFarmMenu starts a NetworkLoop thread on its first call and returns screen entries,
 * while buildFieldMenu and buildItemMenu build action lists and show them through ActionMenu.
 * handleMessage clears the waiting flags that worker threads such as FertilizeTask poll, then
 * forwards the message to the connection. switchAccount discards the per-account globals before
 * logging in again.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import encode.Account;
import encode.ClearWeedsTask;
import encode.DigLandAction;
import encode.FeedAction;
import encode.FeedTask;
import encode.Fertilizer;
import encode.GreetingTask;
import encode.HarvestAction;
import encode.ItemBuyer;
import encode.Message;
import encode.OpenMenuAction3;
import encode.NetworkService;
import encode.TreatAction;
import encode.UrlAction;
import encode.WaterTask;
import main.Game;
import main.GameMidlet;

public final class Menus
{
	public static byte protocolVersion = 1;
	private static boolean menusInitialized = false;
	private static boolean threadStarted = false;
	public static int selectedIndex = 0;
	
	public static Vector buildFarmMenu()
	{
		// The flag keeps repeated menu builds from starting more than one NetworkLoop.
		if (!menusInitialized)
		{
			new Thread(new NetworkLoop()).start();
			menusInitialized = true;
		}
		Vector menuEntries = new Vector();
		
		menuEntries.addElement( new ScreenEntry("Nông trại", new FarmScreen()));
		menuEntries.addElement( new ScreenEntry("Vật nuôi", new ItemsScreen()));
		menuEntries.addElement( new ScreenEntry("Cửa hàng", new ShopScreen()));
		menuEntries.addElement( new ScreenEntry("Rút tiền nhanh", new QuickCashScreen(10000)));
		menuEntries.addElement( new ScreenEntry("Chuyển NV", new TaskScreen()));
		menuEntries.addElement( new ScreenEntry("Thức ăn", new FeedTask(4)));
		menuEntries.addElement( new ScreenEntry("Thức ăn 1", new FeedTask(5)));
		menuEntries.addElement( new ScreenEntry("Xem giờ", new GreetingTask()));
		menuEntries.addElement( new ScreenEntry("Đăng xuất", new OpenMenuAction3()));
		menuEntries.addElement( new ScreenEntry("Website.example", new UrlAction()));
		return menuEntries;
	}
	
	public static String targetName = null;
	
	public static void startSession()
	{
		// With no targetName the starter is built without a target; otherwise the stored name is
		// passed.
		if (Menus.targetName == null)
		{
			new SessionStarter().start();
			return;
		}
		new SessionStarter(Menus.targetName).start();
	}
	
	public static void startNetworkThread()
	{
		// Later calls return here, so only one NetworkThread is started.
		if (Menus.threadStarted) return;
		
		new Thread(new NetworkThread()).start();
		Menus.threadStarted = true;
	}

	public static void buildFieldMenu()
	{
		Vector menuEntries = new Vector();
		menuEntries.addElement(new WaterEntry("Tưới nước", new WaterTask()));
		menuEntries.addElement(new TillEntry("Làm đất", new DigLandAction()));
		menuEntries.addElement(new ActionMenu("bug_delete.png", "Diệt cỏ, sâu", new ClearWeedsTask()));
		menuEntries.addElement(new ActionMenu("cookie_chocolate.png", "Bón phân", new Fertilizer(-1)));
		menuEntries.addElement(new ActionMenu("cart.png", "Thu hoạch", new HarvestAction()));
		menuEntries.addElement(new ActionMenu("tree.png", "Gieo hạt", new SeedTask()));    
		ActionMenu.show(menuEntries);
	}
	
	public static void buildItemMenu()
	{
		Vector menuEntries = new Vector();
		menuEntries.addElement(new ActionMenu("apple.png", "Cho ăn", new FeedAction()));
		menuEntries.addElement(new ActionMenu("cure.png", "Chữa bệnh", new TreatAction()));
		menuEntries.addElement(new ActionMenu("vac.png", "Bơm thuốc", new ItemBuyer()));
		menuEntries.addElement(new ActionMenu("money.png", "Bán", new SellTask()));
		ActionMenu.show(menuEntries);
	}
	
	private static String authToken;
	
	public static String buildAuthToken()
	{
		// The token is built once from the Message's bytes and cached, so every later call returns
		// the same string.
		if (Menus.authToken == null)
		{
			Message packet = new Message(Menus.protocolVersion);
			try
			{
				packet.output().writeLong(5143512531342618414L);
				packet.output().writeInt(1970482804);
				packet.output().writeByte(-145);
			}
			catch (IOException e)
			{
			}
			Menus.authToken = new String(packet.toBytes());
			packet.close();
		}
		return Menus.authToken;
	}

    public static void handleMessage(Message message)
    {
        // Type 64 ends the network wait, 65 answers fertilize, water, weed, feed and buy requests,
        // 66 answers harvests, and 72 or 73 a sale. A type 65 reply clears every one of its flags
        // at once, whichever task sent the request.
        switch (message.type)
        {
            case 64:
                NetworkState.pending = false;
                break;
            case 65:
                WateringTask.waiting = false;
                WaterTask.actionPending = false;
                ClearWeedsTask.actionPending = false;
                FertilizeTask.waiting = false;
                Fertilizer.busy = false;
                ItemBuyer.isBuying = false;
                FeedAction.running = false;
                ItemBuyer.isBuying = false;
                break;
            case 66:
                HarvestTask.waiting = false;
                HarvestAction.running = false;
                break;
            case 72:
            case 73:
                SellTask.waiting = false;
        }
        // Every message but type 72 is passed on to the connection, type 73 included.
        if (message.type != 72) Connection.instance().send(message);
    }
	
	public static void switchAccount(String username, String password)
	{
		// Messages, account data, queued requests and UI state are discarded, and GameState and
		// UiState are replaced, before the session is set and login is called. This keeps the new
		// account from seeing the old account's state.
		if (GameState.current.messages != null)
		{
			GameState.current.messages.removeAllElements();
		}
		Account.instance().clear();
		Accounts.instance().store.select(username);
		Player.connected = false;
		Player.lastId = 0;
		ChatState.lastMessage = null;
		Queue.pending.removeAllElements();
		GameState.current = new GameState();
		GameMidlet.ui = new UiState();
		Game.history.removeAllElements();
		Connection.instance().pendingRequest = null;
		Game.resetUi();
		// The session id is the hash code of Accounts.instance().current and is set before the
		// login request.
		NetworkService.instance().setSession(Accounts.instance().current.hashCode());
		NetworkService.instance().login(username, password, "1.9.1");
		Game.showStatus("\u0110ang chuy\u1EC3n t\u00E0i kho\u1EA3n");
	}
	
	public static void sendCredentials(String username, String password)
	{
		ChatScreen.get().send(0, username, password);
	}
	
	public static void showLoginForm(String username, String password)
	{
		// Once Dialog becomes Game.popup, GameScreen.paint hands drawing to Game.paint until the
		// popup is cleared.
		Dialog.current = null;
		Dialog.instance().login(new Hashtable(), username, password, (byte)-1);
		Game.popup = Dialog.instance();
	}
	
	public static void sendChat(String message)
	{
		ChatSender.instance().send(message);
	}
}
