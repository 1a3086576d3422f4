package encode;

import javax.microedition.lcdui.Graphics;

/**
 * A building's info page (PacketHandler4 type 88): its name, what it makes, its state, how many it
 * made and how many it lacks.
 */
final class NetworkEntry extends TextButton {
    private final BagItem building;
    private final byte seedId;
    private final byte state;
    private final int history;
    private final short deficit;

    NetworkEntry(Action action, BagItem building, byte seedId, byte state, int history, short deficit) {
        super(building.getName(), action);
        this.building = building;
        this.seedId = seedId;
        this.state = state;
        this.history = history;
        this.deficit = deficit;
    }

    public void paint(Graphics g, int x, int y) {
        SpriteFrame crop = GameData.getFrame(seedId);
        String[] lines = {building.getName(), crop == null ? "-" : crop.name,
                Strings.stateLabel + state, Strings.historyLabel + history, Strings.deficitLabel + deficit};
        for (int i = 0; i < lines.length; i++) {
            encode.main.GameState.font.drawString(g, lines[i], x + 4, y + 4 + i * DisplayScale.lineHeight, 0);
        }
    }
}
