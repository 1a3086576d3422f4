package encode;

final class PurchaseSelectionAction implements Action {
    final Arena owner;
    private final int level;
    private final ActiveUnit itemData;

    PurchaseSelectionAction(Arena controller, int level, ActiveUnit itemData) {
        owner = controller;
        this.level = level;
        this.itemData = itemData;
    }

    /**
     * This sets the level and selects the matching item info, clears the left and centre commands,
     * stores the unit and point, and offers a command button.
     */
    public final void execute() {
        Arena.setLevel(owner, level);
        // This is a linear search by id and tile (two like units stand on two tiles). When no info
        // matches, the selection is left unchanged.
        for (int i = 0; i < ItemFactory.itemInfos.size(); i++) {
            ItemInfo info = (ItemInfo) ItemFactory.itemInfos.elementAt(i);
            if (info.id == itemData.itemId && info.x == itemData.posX / GameStatus.tileSize && info.y == itemData.posY / GameStatus.tileSize) {
                Arena.select(owner, i);
                break;
            }
        }
        owner.leftCommand = null;
        owner.centerCommand = null;
        Arena.setUnit(owner, itemData);
        Arena.setPoint(owner, new Point(Arena.getX(owner), Arena.getY(owner), itemData.itemId));
        owner.rightCommand = new TextButton(Strings.commandLabel, new PlayerCommandAction(this, itemData));
    }
}
