package encode;

import encode.main.GameState;

import javax.microedition.lcdui.Graphics;

/**
 * Grid cell that draws an item icon and, while selected, lists the item's details.
 */
final class ItemSlot extends TextButton
{
   private final Sprite2 icon;
   private final short[] iconIds;
   private final int index;
   private final int kind;

   ItemSlot(String text, Action action, Sprite2 icon, short[] iconIds, int index, int kind) {
      super(text, action);
      this.icon = icon;
      this.iconIds = iconIds;
      this.index = index;
      this.kind = kind;
   }

   public final void paint(Graphics graphics, int x, int y) {
      Sprite2 sprite = this.icon;
      // An icon with itemId -1 is replaced by one built from iconIds[index]. If that one is also -1,
      // nothing is drawn.
      if (this.icon.itemId == -1) {
         sprite = ItemFactory.createIcon(this.iconIds[this.index]);
      }

      if (sprite.itemId != -1) {
         sprite.draw(graphics, x + GridMenu2.cellSize / 2, y + GridMenu2.cellSize / 2, 3);
      }

   }

   public final void activate() {
      // Only the selected slot acts, and only while the grid needs a redraw. The messages are
      // cleared and refilled each time.
      if (GridMenu2.needsRedraw && this.index == GridMenu2.selection) {
         Sprite2 sprite = this.icon;
         if (this.icon.itemId == -1) {
            sprite = ItemFactory.createIcon(this.iconIds[this.index]);
         }

         if (sprite.itemId != -1) {
            // The bag may arrive before the catalogue: the label names the item once it is known.
            text = sprite.label + text.substring(text.lastIndexOf(' '));
            GridMenu2.clearMessages();
            GridMenu2.addMessage(sprite.label);
            // Kind -1 adds a description built from the two prices.
            if (this.kind == -1) {
               GridMenu2.addMessage(GameState.describe(sprite.prices[0], sprite.prices[1], false));
            }

            if (sprite instanceof NamedSprite) {
               GridMenu2.addMessage(new StringBuffer(String.valueOf(Strings.itemPrefix[0])).append(((NamedSprite)sprite).name).toString());
            }

            GridMenu2.addMessage(BattleScene.getStatusText());
         }
      }

   }
}
