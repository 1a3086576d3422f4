/*
 * Checks the lobby screen: that GameMenu is current after Host.start, how the arrow keys move its
 * selection on the grid, and how DisplayScale.handleKeys runs the left, centre and right soft
 * commands. Count actions record a mark in the static ran, which each check resets to 0 first so
 * an earlier run cannot satisfy it.
 */
package encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

import encode.main.GameState;
import encode.main.Host;

public class LobbyTest {
    /**
     * The mark of the last Count that ran; 0 means no command ran.
     */
    private static int ran;

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void theLobbyIsTheFirstScreen() {
        assertSame(GameMenu.getInstance(), GameState.currentScreen);
        assertEquals(1, GameState.state);
    }

    @Test
    public void arrowKeysMoveTheSelectionWithinTheGrid() {
        GameState.closeAll();
        GameMenu.getInstance().show();
        GameMenu menu = GameMenu.getInstance();
        menu.selectedIndex = 0;
        // Key 4 at index 0 does not wrap: the selection stays at 0.
        Host.key(4);
        assertEquals(0, menu.selectedIndex);
        Host.key(6);
        assertEquals(1, menu.selectedIndex);
        Host.key(6);
        Host.key(6);
        Host.key(6);
        // Three more presses of key 6 stop at 3 instead of going further.
        assertEquals(3, menu.selectedIndex);
        // The columns are worked out the way the test expects the grid to: a 176-pixel width gives
        // 3 columns, so key 8 moves from 0 to 3; with 4 or more columns the selection stays at 0.
        int columns = GameState.screenWidth / 55;
        menu.selectedIndex = 0;
        Host.key(8);
        assertEquals(columns < 4 ? columns : 0, menu.selectedIndex);
        Host.key(2);
        // Key 2 brings the selection back to 0 from the row below.
        assertEquals(0, menu.selectedIndex);
    }

    static final class Count implements Action {
        private final int mark;

        Count(int mark) {
            this.mark = mark;
        }

        public void execute() {
            ran = mark;
        }
    }

    @Test
    public void softKeysRunTheirCommands() {
        DisplayScale keys = new DisplayScale();
        keys.leftCommand = new TextButton("l", new Count(12));
        keys.centerCommand = new TextButton("c", new Count(5));
        keys.rightCommand = new TextButton("r", new Count(13));
        // Keys 5, 12 and 13 run the centre, left and right commands, and each Count's mark equals
        // its key code so the assertion compares the two directly.
        int[] order = {5, 12, 13};
        for (int i = 0; i < order.length; i++) {
            ran = 0;
            GameState.keys[order[i]] = true;
            keys.handleKeys();
            assertEquals(order[i], ran);
        }
        // Without a centre command key 5 falls back to the left one, but only with focus.
        keys.centerCommand = null;
        ran = 0;
        GameState.focusedMenu = null;
        GameState.keys[5] = true;
        keys.handleKeys();
        // With no focused menu, key 5 runs nothing.
        assertEquals(0, ran);
        GameState.focusedMenu = keys;
        GameState.keys[5] = true;
        keys.handleKeys();
        assertEquals(12, ran);
        // In repeat mode a stored release of key 13 fires the right command once.
        GameState.repeatKeys = true;
        ran = 0;
        GameState.released[13] = true;
        keys.handleKeys();
        assertEquals(13, ran);
        ran = 0;
        keys.handleKeys();
        // Another handleKeys with no new release runs nothing, so the stored release fires only
        // once.
        assertEquals(0, ran);
        GameState.repeatKeys = false;
    }
}
