/*
 * Base for drawable objects, holding position, flags and layer fields, with update and render
 * doing nothing by default.
 */
package encode;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite {
   public int posX;
   public int posY;
   public static int unitSize = DisplayScale.scale;
   public byte flags = 0;
   public short layer = 0;

   public void update() {
   }

   public void render(Graphics graphics) {
   }
}
