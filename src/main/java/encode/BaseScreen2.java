/*
 * Screen base whose update and paint hooks do nothing unless a subclass overrides them.
 */
package encode;

import javax.microedition.lcdui.Graphics;

public class BaseScreen2
{
    public void update()
    {
    }

    public void paint(Graphics g)
    {
    }
}
