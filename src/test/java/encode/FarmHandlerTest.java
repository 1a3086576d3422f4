/*
 * JUnit tests of how the farm client handles server messages, run over one link to farm 7 opened
 * in enter. Each test changes the server's Farm and sends it, then calls marker. marker changes
 * the gold and sends the stock last, waiting until that gold shows, so every earlier message has
 * been handled by then. Tests that need another packet handler register it and then register
 * GameMessageHandler again. Farm state, the plots and GameStatus.state are static and carry over
 * from one test to the next.
 */
package encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import encode.main.GameMidlet;
import encode.main.Host;
import server.Client;
import server.Farm;

public class FarmHandlerTest {
    private static Client client;
    private static Farm farm;

    /** Connects to a stand-in and enters farm 7 the way request 67's answer does. */
    @BeforeClass
    public static void enter() throws Exception {
        client = Host.connect();
        farm = Farm.of(client, 7);
        GameMessageHandler.register();
        // Cleared to 0 so the wait below passes only after the farm reply sets the idle state.
        GameStatus.state = 0;
        Farm.send(client, 7, true);
        assertTrue(Host.await(new InState(GameStatus.STATE_IDLE), 3000));
    }

    static final class InState implements Host.Condition {
        private final int state;

        InState(int state) {
            this.state = state;
        }

        public boolean holds() {
            return GameStatus.state == state;
        }
    }

    /** Holds once the farmer's money (type 60, sent last as a marker) is the given one. */
    static final class Gold implements Host.Condition {
        private final int gold;

        Gold(int gold) {
            this.gold = gold;
        }

        public boolean holds() {
            // stats[1] holds the money, which marker changes each time.
            return GameMidlet.player.stats[1] == gold;
        }
    }

    /** A GameFont that keeps the last text drawn. */
    static final class Recorder extends GameFont {
        /**
         * Holds only the most recent string drawn.
         */
        String last;

        Recorder() {
            super(Font.getDefaultFont(), 0);
        }

        public void drawString(Graphics g, String s, int x, int y, int anchor) {
            last = s;
        }
    }

    private static void marker() throws Exception {
        // Each call raises the gold, so the wait can never be met by an old value.
        farm.gold++;
        farm.sendStock(client);
        assertTrue(Host.await(new Gold(farm.gold), 3000));
    }

    private static TimedBuildingSprite plot(int i) {
        return (TimedBuildingSprite) WorldState.plots.elementAt(i);
    }

    private static int floating() throws Exception {
        // GameState.floating is private and static, so it is read by reflection with a null
        // target.
        Field f = encode.main.GameState.class.getDeclaredField("floating");
        f.setAccessible(true);
        return ((Vector) f.get(null)).size();
    }

    @Test
    public void enteringShowsThePlotsAndAnimalsOfTheFarm() throws Exception {
        assertSame(BattleScene.getInstance(), encode.main.GameState.currentScreen);
        assertEquals(7, GameState.farmId);
        assertEquals(8, WorldState.plots.size());
        assertEquals(5, plot(0).stage);
        assertEquals(6, plot(3).stage);
        assertEquals(3, WorldState.entities.size());
        assertTrue(WorldState.entityAt(0) instanceof Mob);
        assertTrue(WorldState.entityAt(2) instanceof Trap);
        assertEquals(3, Stock.count(100));
        Host.frame();
        // Only after a frame do the plot and the unit join GameStatus's lists.
        assertTrue(GameStatus.plots.contains(plot(0)));
        assertTrue(GameStatus.units.contains(WorldState.entityAt(1)));
        // Passes if painting the farm screen throws nothing.
        BattleScene.getInstance().paint(Image.createImage(240, 320).getGraphics());
    }

    @Test
    public void anAnimalHeadsForTheLeadingOne() {
        Host.frame();
        Mob leader = (Mob) WorldState.entityAt(0);
        Mob follower = new Mob(1, leader.typeId);
        // kind 1 makes the new animal take the leader's position as its target.
        follower.kind = 1;
        follower.act();
        assertEquals(leader.posX, follower.target.x);
        assertEquals(leader.posY, follower.target.y);
    }

    @Test
    public void aThingPutOnTheFarmAppearsOnItsTile() throws Exception {
        PacketHandler3.register();
        farm.addObject(client, 5, 6, 3);
        assertTrue(Host.await(new Put(5), 3000));
        GameMessageHandler.register();
        FarmObject object = FarmManager.getInstance().find(5);
        // Tile (6, 3) at 24 pixels a tile gives 144, 72.
        assertEquals(6 * 24, object.posX);
        assertEquals(3 * 24, object.posY);
        assertTrue(GameStatus.units.contains(object));
    }

    static final class Put implements Host.Condition {
        private final int id;

        Put(int id) {
            this.id = id;
        }

        public boolean holds() {
            return FarmManager.getInstance().find(id) != null;
        }
    }

    @Test
    public void aBuildingStandsOnTheMapAndItsInfoOpens() throws Exception {
        PacketHandler4.register();
        farm.sendBuilding(client, 701);
        assertTrue(Host.await(new OnScreen(), 3000));
        // 4 * 24 + 12 = 108, which is tile column 4 plus half a tile.
        assertEquals(4 * 24 + 12, GameStatus.findBuilding(701).posX);
        // Running the item must return to the farm screen and leave GameMessageHandler routing
        // messages again.
        new NetworkItem().execute();
        assertSame(BattleScene.getInstance(), encode.main.GameState.currentScreen);
        assertTrue(MessageRouter.getInstance().handler instanceof GameMessageHandler);
    }

    static final class OnScreen implements Host.Condition {
        public boolean holds() {
            return encode.main.GameState.currentScreen == GridMenu2.getInstance();
        }
    }

    @Test
    public void theFarmInState24KeepsItsAnimalsAndElsewhereMakesNewOnes() throws Exception {
        Entity first = WorldState.entityAt(0);
        // In the idle state, sending the farm keeps the existing animal objects. In state 53 it
        // builds new ones, still 3 in all.
        farm.sendFarm(client, 24);
        marker();
        assertSame(first, WorldState.entityAt(0));
        GameStatus.state = 53;
        farm.sendFarm(client, 24);
        marker();
        assertNotSame(first, WorldState.entityAt(0));
        assertEquals(3, WorldState.entities.size());
    }

    @Test
    public void plotUpdatesWaitWhileTheFarmIsBusy() throws Exception {
        farm.plots[4].seed = 1;
        // While loading, the plot update is held back, so buildingId stays -1. Back in the idle
        // state the same update applies seed 1.
        GameStatus.state = GameStatus.STATE_LOADING;
        farm.sendPlot(client, 4);
        marker();
        assertEquals(-1, plot(4).buildingId);
        GameStatus.state = GameStatus.STATE_IDLE;
        farm.sendPlot(client, 4);
        marker();
        assertEquals(1, plot(4).buildingId);
    }

    @Test
    public void theIconShowsOnlyWhenAFlagClears() throws Exception {
        farm.plots[1].bugs = true;
        // Sending the plot with bugs set twice adds no floating icon. Clearing the flag adds
        // exactly one icon and clears hasLeftFlag.
        farm.sendPlot(client, 1);
        marker();
        int before = floating();
        farm.sendPlot(client, 1);
        marker();
        assertEquals(before, floating());
        farm.plots[1].bugs = false;
        farm.sendPlot(client, 1);
        marker();
        assertFalse(plot(1).hasLeftFlag);
        assertEquals(before + 1, floating());
    }

    @Test
    public void theTimerShowsTimeLeftAndABarOfTheProgress() throws Exception {
        Recorder font = new Recorder();
        GameFont old = encode.main.GameState.infoText;
        // The recorder replaces infoText, so the last text drawn can be checked, and the old font
        // is put back at the end.
        encode.main.GameState.infoText = font;
        ViewportCamera.getInstance().reset();
        TimedBuildingSprite t = new TimedBuildingSprite();
        t.buildingId = 1;
        t.tileX = BuildingScreen.cursor.x = 2;
        t.tileY = BuildingScreen.cursor.y = 4;
        t.posX = 60;
        t.posY = 120;
        t.progress = 60;
        t.secondsGrown = 3600;
        // Progress 60 with 3600 seconds grown paints 15 units of bar and the text "1:0". Progress
        // 121 with state 1 paints 30 units and the done label.
        assertEquals(15, yellow(t));
        assertEquals("1:0", font.last);
        t.progress = 121;
        t.state = 1;
        assertEquals(30, yellow(t));
        assertEquals(Strings.doneActiveLabel, font.last);
        encode.main.GameState.infoText = old;
    }

    /** The length of the progress bar, in units, as painted. */
    private static int yellow(TimedBuildingSprite t) {
        int u = Sprite.unitSize;
        Image image = Image.createImage(240, 320);
        t.paint(image.getGraphics());
        int[] row = new int[240];
        // Scans one pixel row at y = 96u - 30u, for example 66 when u is 1.
        image.getRGB(row, 0, 240, 0, 4 * 24 * u - 30 * u, 240, 1);
        int n = 0;
        for (int i = 0; i < row.length; i++) {
            // Alpha is masked off, so only pure yellow pixels count, and the total is divided by u
            // to give units.
            n += (row[i] & 0xffffff) == 0xffff00 ? 1 : 0;
        }
        return n / u;
    }
}
