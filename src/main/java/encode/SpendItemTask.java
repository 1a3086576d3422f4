/*
 * Buys an item through ShopManager unless Backpack already holds the key id-kind-cost; for
 * example, id 5, kind 2 and cost 100 give "5-2-100".
 */
package encode;

final class SpendItemTask implements Command2 {

    private final int itemId;
    private final byte kind;
    private final int cost;

    SpendItemTask(int id, byte type, int price) {
        itemId = id;
        kind = type;
        cost = price;
    }

    public final void execute() {
        if (!Backpack.instance().contains(new StringBuffer(String.valueOf(itemId)).append("-").append(kind).append("-").append(cost).toString())) {
            ShopManager.instance().purchase(itemId, kind, cost);
        }
    }
}
