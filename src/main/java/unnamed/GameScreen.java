/*
 * Draws the shared frame chrome for the game's screens and owns the cached background. paint hands
 * the whole frame to Game.paint while a menu, dialog, popup or transition is up, and to the base
 * paint otherwise. It then draws one corner label and the badge images. The static background path
 * is paintBackground, which lazily calls createBackground once; that tiles tileImage into
 * cachedBackground and adds framing rectangles on intro or loading screens. Subclasses supply
 * update, and handleKeys reaches the base key handling through update2.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import encode.Account;
import encode.Backpack;
import encode.BaseScreen;
import encode.GridMenu2;
import encode.IntroScreen;
import encode.LoadingScreen;
import encode.ModalScreen;
import encode.OverlayScreen;
import encode.PanelRenderer;
import encode.ProfileScreen;
import encode.ScreenTransition;

import main.Game;
import main.GameMidlet;

public abstract class GameScreen extends BaseScreen
{
	public int step = 0;
	
	public static int cellSize = 20;
	public static Image gameImage;
	public static Image cachedBackground;//bg cache render
	public static Image shadowImage;
	public static Image tileImage;
	public static Image frameImage;
	public static Image badgeImage;
	public static Image badgeAltImage;
	
	public void setStep(int step, boolean something)
	{
		this.step = step;
	}
	
	public void setActive(boolean flag)
	{
		this.active = flag;
	}
	
	public static int pendingCount = 0;
	
	/**
	 * Clears the display, records this screen as Game.currentScreen and puts the canvas into
	 * full-screen mode.
	 */
	public void show()
	{
		Game.clearScreen();
		Game.currentScreen = this;
		Game.canvas.setFullScreenMode(true);
	}
	
	public static int tileSize = 20;
	public static int offsetX;
	public static int offsetY;

	public void paint(Graphics g)
	{
		// While any overlay or transition is active, Game.paint draws the frame instead of this
		// screen's own base paint.
		if (Game.menu.visible || Game.dialog != null || Game.popup != null 
				|| ScreenTransition.running)
		{
			Game.paint(g);
		}
		else 
			super.paint(g);

		// The label at versionPosition is chosen in order: the version string when offline, the
		// balance on the profile or map screen, otherwise the indicator, but only when
		// pendingCount is positive and the current screen is none of the four excluded ones.
		if (!Account.instance().isOnline()) 
		{
			Game.smallFont.drawString(g, "1.9.1",
					Game.versionPosition.x,
					Game.versionPosition.y,
					Game.versionPosition.anchor);
		}
		else if (Game.currentScreen == ProfileScreen.instance ||
				Game.currentScreen == MapScreen.instance)
		{
			Game.smallFont.drawString(g, new StringBuffer().append(GameMidlet.player.balance).toString(),
					Game.versionPosition.x,
					Game.versionPosition.y,
					Game.versionPosition.anchor);
		}
		else if (pendingCount > 0 && Game.currentScreen != GridMenu2.getInstance()
				&& Game.currentScreen != ModalScreen.instance && Game.currentScreen != Backpack.instance 
				&& Game.currentScreen != OverlayScreen.instance)
		{
			PanelRenderer.drawIndicator(g);
		}
		// Anchor 3 is HCENTER|VCENTER, so the coordinates give the badge's centre; platform 9 gets
		// a second badge at x 113.
		if (GameScreen.badgeImage != null && Game.hasBadge())
		{
			g.drawImage(GameScreen.badgeImage, 43, 30, 3);
						
			if (GameMidlet.platformId == 9)
			{
				g.drawImage(GameScreen.badgeAltImage, 113, 30, 3);
			}
		}
		
	}
	
	public void paintOverlay(Graphics g)
	{
		
	}

	public abstract void update();
	
	public void onKeyPressed(int keyCode)
	{
	
	}
	
	/**
	 * The older name of the key handling (DisplayScale.handleKeys), which the frame loop runs.
	 */
	public void handleKeys()
	{
		update2();
	}
	
	/**
	 * Subclasses that override update2 change what handleKeys does; by default it passes to
	 * BaseScreen.handleKeys.
	 */
	public void update2()
	{
		super.handleKeys();
	}
	
	
	public static void paintBackground(Graphics g)
	{
		// The background is built only once, so later calls reuse the cached image until
		// createBackground is called again.
		if (cachedBackground == null) createBackground();
		
		g.drawImage(cachedBackground, 0, 0, 0);
	}
	
	private final static int[] colorsA = 
		new int[]{ 0x494949, 0x2F2F2F };

	private final static int[] colorsB = 
		new int[]{ 0xDBBA90, 0xC1A076 };	
	
	public static void createBackground()
	{
		int w = Game.width;
		// The height includes the bottom bar so the cached image also covers the area under it.
		int h = Game.height + Game.bottomBarHeight;
		int boxSize;
		// An existing image is reused, so repainting keeps the size it was first created with.
		if (cachedBackground == null)
		{
			cachedBackground = Image.createImage(w, h);
		}
		Graphics g = cachedBackground.getGraphics();
		paintTiles(g);
		if (Game.currentScreen instanceof IntroScreen || Game.currentScreen instanceof LoadingScreen) 
		{
			// boxSize is a tenth of the larger dimension and also the ring count; for example h
			// 320 and width 240 give 32 rings, growing by 32 per side, most past the edges. The
			// two colours are offset by one pixel for a two-tone line.
			if (Game.width < h) boxSize = h / 10;
			else boxSize = Game.width / 10;//oo vuong
			
			for (int i = 0; i < boxSize; ++i)
			{
				g.setColor(0x652A04);
				g.drawRect(Game.centerX - i * boxSize - 1, h / 2 - i * boxSize, 
						i * boxSize << 1, i * boxSize << 1);
				
				g.setColor(0xCC760F);
				g.drawRect(Game.centerX - i * boxSize, h / 2 - i * boxSize + 1, 
						i * boxSize << 1, i * boxSize << 1);
			}
			 
		}
    }
	
	public static void paintTiles(Graphics g)
	{//ve bg thuong
		if (tileImage != null)
		{
			int tileWidth = 64;//size tile
			int tileHeight = 24;
			int tileCountY = 0; 
	
			// Rows are height/24 times scale plus one, columns width/64 times scale plus one, so a
			// partial tile still fills each edge; x<<6 is x*64, and a 320-high canvas at scale 1
			// draws 14 rows.
			tileCountY = Game.canvas.getHeight() / tileHeight;
			for (int y = 0; y < tileCountY * BaseScreen.scale + 1; ++y)
			{
				for (int x = 0; x < Game.width / tileWidth * BaseScreen.scale + 1; ++x)
				g.drawImage(tileImage, (x << 6)*BaseScreen.scale, (y * tileHeight) * BaseScreen.scale, 
							0);
			}
		}
	}
	
}
