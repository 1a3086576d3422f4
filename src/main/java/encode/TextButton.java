/*
 * Button that pairs text with an action. By default activate does nothing, and paint draws the
 * text with the game font.
 */
package encode;

import encode.main.GameState;

import javax.microedition.lcdui.Graphics;

public class TextButton {
   public String text;
   public Action action;

   public TextButton(String text, Action action) {
      this.text = text;
      this.action = action;
   }

   public void activate() {
   }

   public void paint(Graphics graphics, int x, int y) {
      GameState.font.drawText(graphics, this.text, x, y, 2);
   }
}
