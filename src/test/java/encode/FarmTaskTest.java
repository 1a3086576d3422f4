/*
 * Drives the farm's automation tasks and plot and animal actions against a local server reached
 * through Host.connect. Each test calls enter() to load a farm under a new owner id and notes how
 * many requests the server has read so far. It then runs one task, waits with Host.await for that
 * task's completion text in the message box, and decodes only the requests recorded after the
 * noted point with sent(). The static client, the owner counter and the lowered Device.frameDelay
 * are shared by every test in the class.
 */
package encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import encode.main.Host;
import server.Client;
import server.Farm;

/**
 * The farm's automation tasks and plot commands against the stand-in: each test enters a new
 * farm (plot 0 ripe, 1 bugs, 2 weeds and dry, 3 spent, 4-7 empty; animal 0 hungry, 1 sick with
 * health 45, 2 a trap; 3 of each item), runs the task and reads what it sent and what changed.
 */
public class FarmTaskTest {
    /**
     * The server's record of this connection: received holds each request as an Object[] of a Byte
     * type and a byte[] payload, in the order the server read them.
     */
    private static Client client;
    /**
     * Keeps the class's original Device.frameDelay so restore() can put it back.
     */
    private static int frameDelay;
    /**
     * enter() increments owner before using it, so the first test loads farm 301 and every later
     * test gets an id the server has not shown yet.
     */
    private static int owner = 300;

    @BeforeClass
    public static void connect() throws Exception {
        client = Host.connect();
        // The tasks pause between plots for frames; one millisecond each keeps the tests short.
        frameDelay = Device.frameDelay;
        Device.frameDelay = 1;
    }

    @AfterClass
    public static void restore() {
        // Restoring the delay keeps the one-millisecond pause from reaching test classes that run
        // later in the same JVM.
        Device.frameDelay = frameDelay;
    }

    /**
     * A condition on the client or the stand-in, polled while frames run. SEED: plot n / 10 of the
     * farm holds seed n % 10 - 1.
     */
    static final class Holds implements Host.Condition {
        /**
         * Any value of what other than the four named checks, TEXT included, falls through to
         * comparing of with the open message's title.
         */
        static final int ENTERED = 1, SEED = 2, CURED = 3, HEALTHY = 4, TEXT = 5;
        private final int what;
        private final int n;
        /**
         * For SEED this is the Farm, for TEXT the expected text; the other checks pass null.
         */
        private final Object of;

        Holds(int what, int n, Object of) {
            this.what = what;
            this.n = n;
            this.of = of;
        }

        public boolean holds() {
            switch (what) {
                case ENTERED:
                    // Both parts must hold, so a wait ends only once the farm is loaded and the
                    // status has gone back to idle, not just when the id is set.
                    return GameState.farmId == n && GameStatus.state == GameStatus.STATE_IDLE;
                case SEED:
                    // Example: n = 42 checks that plot 4 holds seed 1, and n = 30 checks that plot
                    // 3 holds seed -1.
                    return ((Farm) of).plots[n / 10].seed == n % 10 - 1;
                case CURED:
                    // CURED holds once flag 0 of animal n is cleared; HEALTHY needs health to be
                    // exactly 100.
                    return !animal(n).flags[0];
                case HEALTHY:
                    return animal(n).health == 100;
            }
            // message() returns null while no MenuPanel is open, so a TEXT wait keeps polling
            // instead of failing.
            return of.equals(message());
        }
    }

    private static String message() {
        // The title is private, so it is read by reflection; any other kind of popup counts as no
        // message.
        return GameState.popup instanceof MenuPanel ? (String) field(MenuPanel.class, "title", GameState.popup) : null;
    }

    private static Object field(Class type, String name, Object of) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(of);
        } catch (Exception e) {
            // A reflection failure becomes an unchecked exception, so a renamed field fails the
            // test at once instead of reading as no message.
            throw new IllegalStateException(e.toString());
        }
    }

    /** Enters a farm the stand-in has not shown yet, as request 67's answer does. */
    private static Farm enter() throws Exception {
        owner++;
        // The handler is registered and the state reset to 0 before the farm is sent, so the
        // answer is handled and ENTERED can see the return to idle.
        GameMessageHandler.register();
        GameStatus.state = 0;
        Farm.send(client, owner, true);
        assertTrue(Host.await(new Holds(Holds.ENTERED, owner, null), 3000));
        // The server-side Farm model lets tests check plot fields after a task has run.
        return Farm.of(client, owner);
    }

    private static void await(String text) throws Exception {
        // The wait is ten seconds because tasks pause between plots; a failure reports the title
        // that was actually shown.
        assertTrue("no message " + text + ", shown: " + message(), Host.await(new Holds(Holds.TEXT, 0, text), 10000));
    }

    /** The requests of type sent since request from, each as "target:item" (the 2nd and 3rd ints). */
    private static String sent(int from, int type) throws IOException {
        StringBuffer s = new StringBuffer();
        // Counting starts at from, so requests sent before the task under test are ignored.
        for (int i = from; i < client.received.size(); i++) {
            Object[] r = (Object[]) client.received.elementAt(i);
            if (((Byte) r[0]).byteValue() == type) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream((byte[]) r[1]));
                // The first int of each payload is skipped and the next two are joined, so ints 7,
                // 2, 123 append "2:123".
                in.readInt();
                // The separating space is added only after the first match, so no matching request
                // yields "" (the second harvest check relies on this).
                s.append(s.length() > 0 ? " " : "").append(in.readInt()).append(':').append(in.readInt());
            }
        }
        return s.toString();
    }

    private static Entity animal(int i) {
        // Animals are addressed by their position in GameState.entities, not by id.
        return (Entity) GameState.entities.elementAt(i);
    }

    @Test
    public void waterTaskWatersEveryPlotOnce() throws Exception {
        Farm farm = enter();
        int from = client.received.size();
        // A second run asked for before the first one starts is ignored.
        new WaterTask().execute();
        new WaterTask().execute();
        await("Đã tưới nước");
        // Plots 0 to 7 get item 100 once each, eight requests in all, which shows the second run
        // added nothing.
        assertEquals("0:100 1:100 2:100 3:100 4:100 5:100 6:100 7:100", sent(from, 110));
        // Plot 2 was the only dry plot.
        assertFalse(farm.plots[2].dry);
    }

    @Test
    public void clearWeedsTaskUsesHerbicideOnWeedsAndPesticideOnBugs() throws Exception {
        Farm farm = enter();
        int from = client.received.size();
        new ClearWeedsTask().execute();
        await("Đã diệt cỏ và sâu");
        // Plot 1 (bugs) gets item 124 and plot 2 (weeds) gets 123; plots without either get no
        // request.
        assertEquals("1:124 2:123", sent(from, 110));
        assertFalse(farm.plots[1].bugs || farm.plots[2].weeds);
    }

    @Test
    public void fertilizerListsTheFertilizersAndRepeatsOnAPlotUntil95() throws Exception {
        Farm farm = enter();
        // With -1 the fertilizer lists the choices in GameState.menu instead of applying one; five
        // entries are expected.
        new Fertilizer(-1).execute();
        Vector entries = (Vector) field(ScrollMenu.class, "items", GameState.menu);
        assertEquals(5, entries.size());
        WidgetButton chosen = null;
        for (int i = 0; i < entries.size(); i++) {
            WidgetButton b = (WidgetButton) entries.elementAt(i);
            // The wanted entry is the one whose label shows a stock count of 3.
            chosen = b.text.equals("Phân xanh(3)") ? b : chosen;
        }
        // Only plot 0 is below 95 here, so its three applications of 111 (+40 each) end the run.
        for (int i = 1; i < GameState.plots.size(); i++) {
            ((TimedBuildingSprite) GameState.plots.elementAt(i)).percent = 95;
        }
        int from = client.received.size();
        chosen.action.execute();
        await("Đã bón phân");
        // All three applications go to plot 0 as request type 111, and its percent ends at 100.
        assertEquals("0:111 0:111 0:111", sent(from, 111));
        assertEquals(100, farm.plots[0].percent);
    }

    @Test
    public void fertilizerAbove112GoesOncePerPlotAndStopsWhenOutOfStock() throws Exception {
        Farm farm = enter();
        int from = client.received.size();
        // Item 113 is above 112, so it goes once per plot: the three in stock cover plots 0 to 2,
        // and the run ends on the out-of-stock message before plot 3.
        new Fertilizer(113).execute();
        await("Hết phân bón");
        assertEquals("0:113 1:113 2:113", sent(from, 111));
        assertEquals(60, farm.plots[2].percent);
    }

    @Test
    public void harvestTouchesOnlyStage5AndSaysSoWhenNothingIsRipe() throws Exception {
        Farm farm = enter();
        int from = client.received.size();
        new HarvestAction().execute();
        await("Đã thu hoạch");
        // Only plot 0 is ripe, so exactly one request 112 targets it; afterwards its seed is -1
        // and item 20 has a count of 1.
        assertEquals("0:0", sent(from, 112));
        assertEquals(-1, farm.plots[0].seed);
        assertEquals(1, Stock.count(20));
        from = client.received.size();
        new HarvestAction().execute();
        // The second run finds nothing ripe: it shows a different message and sends no request, so
        // sent() returns "".
        await("Không có gì cả");
        assertEquals("", sent(from, 112));
    }

    @Test
    public void digLandTillsTheSpentPlot() throws Exception {
        Farm farm = enter();
        int from = client.received.size();
        new DigLandAction().execute();
        await("Đã làm đất xong");
        // Holds.SEED 30 waits for plot 3, the spent plot, to report seed -1, and the single
        // request 114 names plot 3 with -1.
        assertTrue(Host.await(new Holds(Holds.SEED, 30, farm), 3000));
        assertEquals("3:-1", sent(from, 114));
    }

    @Test
    public void plantTaskAndBuildActionSowTheEmptyPlots() throws Exception {
        Farm farm = enter();
        new PlantTask((byte) 1).execute();
        // The backpack selection 6 is set before BuildAction runs, which it then reads.
        GameState.backpack.selected = 6;
        new BuildAction(0).execute();
        // 42 waits for plot 4 with seed 1 and 61 for plot 6 with seed 0.
        assertTrue(Host.await(new Holds(Holds.SEED, 42, farm), 3000));
        assertTrue(Host.await(new Holds(Holds.SEED, 61, farm), 3000));
    }

    @Test
    public void feedActionFeedsOnlyTheHungryAnimal() throws Exception {
        enter();
        int from = client.received.size();
        new FeedAction().execute();
        await("Cho ăn xong");
        // Only animal 0 gets item 117, and the stock of 117 drops from 3 to 2.
        assertEquals("0:117", sent(from, 110));
        assertEquals(2, Stock.count(117));
    }

    @Test
    public void treatActionCuresTheSickAnimal() throws Exception {
        enter();
        int from = client.received.size();
        new TreatAction().execute();
        await("Chữa xong");
        assertTrue(Host.await(new Holds(Holds.CURED, 1, null), 3000));
        // The single request 110 gives item 121 to animal 1; CURED waits for its sick flag to
        // clear.
        assertEquals("1:121", sent(from, 110));
    }

    @Test
    public void itemBuyerTopsUpHealthInStepsOf20() throws Exception {
        enter();
        int from = client.received.size();
        new ItemBuyer().execute();
        await("Bơm thuốc xong");
        assertTrue(Host.await(new Holds(Holds.HEALTHY, 1, null), 3000));
        int id = animal(1).id;
        // Unlike the 110 requests, these 113 requests name the animal's entity id. From health 45,
        // two steps of 20 reach only 85, so a third request is needed before HEALTHY sees 100.
        assertEquals(id + ":122 " + id + ":122 " + id + ":122", sent(from, 113));
    }

    @Test
    public void purchaseActionChoosesOnlyAnOwnedItem() throws Exception {
        enter();
        BuildingScreen screen = new BuildingScreen();
        Item none = new Item();
        none.label = "Ngô";
        new PurchaseAction(screen, none).execute();
        // An item the player does not own only shows the not-available text with its label and
        // leaves screen.index at 0.
        assertEquals(Strings.notAvailablePrefix + "Ngô", message());
        assertEquals(0, screen.index);
        new PurchaseAction(screen, Item.findById(GameState.items, 100)).execute();
        // Owned item 100 becomes the screen's index and the menu opens.
        assertEquals(100, screen.index);
        assertTrue(GameState.menu.visible);
    }
}
