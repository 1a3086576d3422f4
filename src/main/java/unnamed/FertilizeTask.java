package unnamed;

import java.util.Vector;

import encode.GameState;
import encode.Item;
import encode.PriceEntry;
import encode.Stock;
import encode.TimedBuildingSprite;
import encode.WidgetButton;

import main.Game;

/**
 * With mode -1 this lists the fertilizers as a menu. Any other mode is a fertilizer's item id,
 * which run applies to every crop on its own thread.
 */
final class FertilizeTask implements Job, Runnable
{
	public FertilizeTask(int mode)
	{
		this.mode = mode;
	}
	
	private int mode;
	
	public final void execute()
	{
		if (this.mode == -1) 
		{
			Vector items = GameState.items; 
			Vector menuItems = new Vector();
			
			for (int i = 0; i < items.size(); ++i)
			{
				Item item = (Item)items.elementAt(i);
				
				// Only ids 111 to 115 are offered. Each entry gets a new task built with that id
				// as its mode.
				if (item.itemId < 111 || item.itemId > 115) 
				{
					continue;
				}
				
				PriceEntry type = GameState.typeOf(item.itemId);
				String label = new StringBuffer().append(type.title)
						.append("(").append(item.label).append(")")
						.toString();
				
				menuItems.addElement(new WidgetButton(label,
						new FertilizeTask(item.itemId), type));
			}
			
			if (menuItems.size() > 0)
			{
				ActionMenu.show(menuItems);
				return;
			}
			Game.showMessage("Kh\u00f4ng c\u00f3 ph\u00E2n");
			return;
		} 
		// The flag is set before the pass starts, so a request made while a pass is running is
		// ignored.
		if (FertilizeTask.fertilizing) return;
		FertilizeTask.fertilizing = true;
		
		new Thread(this).start();

	}
	
	private static volatile boolean fertilizing = false;
	public static volatile boolean waiting = false;
	
	public final void run()
	{
		Game.showStatus("\u0110ang b\u00F3n ph\u00E2n");

		boolean fertilized = false;
		int field = GameState.farmId;
		
		for (int i = 0; i < GameState.plots.size(); ++i)
		{
			TimedBuildingSprite crop = ((TimedBuildingSprite)GameState.plots.elementAt(i));
			
			// Ids up to 112 are applied again and again until growth reaches 95. Higher ids are
			// applied once per crop.
			if(this.mode <= 112)
			{
				while(crop.percent < 95)
				{
					if(Stock.count(this.mode) <= 0)
					{
						Game.showMessage("H\u1EBFt ph\u00E2n b\u00F3n");
						// The flag is cleared on this early return so later requests are not
						// blocked.
						FertilizeTask.fertilizing = false;
						return;
					}
					
					// This is set before the request so the loop blocks until handleMessage clears
					// it on a type 65 reply.
					FertilizeTask.waiting = true;
					Controller.instance().fertilize(field, i, this.mode);
					fertilized = true;
					
					// cleared when the server answers
					while (FertilizeTask.waiting)
						Delay.pause(20);
				}
			}
			else
			{
				if(Stock.count(this.mode) <= 0)
				{
					Game.showMessage("H\u1EBFt ph\u00E2n b\u00F3n");
					FertilizeTask.fertilizing = false;
					return;
				}
				
				FertilizeTask.waiting = true;
				Controller.instance().fertilize(field, i, this.mode);
				fertilized = true;
				
				while (FertilizeTask.waiting)
					Delay.pause(20);
			}
			Delay.reset();
			
		}

		if (fertilized) Game.showMessage("\u0110\u00E3 b\u00F3n ph\u00E2n");
		else Game.showMessage("Kh\u00F4ng b\u00F3n ph\u00E2n\nT\u1EA5t c\u1EA3 \u0111\u1EC1u kh\u1ECFe");
		
		FertilizeTask.fertilizing = false;
	
	}

}
