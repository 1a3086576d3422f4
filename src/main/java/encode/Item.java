/*
 * Item record filled in by message decoding. findById scans a Vector of Items in order and returns
 * the first item with a matching id, or null.
 */
package encode;

import java.util.Vector;

public final class Item {
   public short itemId;
   public short level;
   public byte kind;
   public int[] stats = new int[2];
   public int amount;
   public String label = "";
   /** The price text a shop offer shows. */
   public String value = "";

   public static Item findById(Vector items, int itemId) {
      int size = items.size();

      for(int i = 0; i < size; ++i) {
         Item item;
         if ((item = (Item)items.elementAt(i)).itemId == itemId) {
            return item;
         }
      }

      return null;
   }
}
