/*
 * Plain holder of one item's descriptive fields, filled in by other code.
 */
package encode;

import java.util.Vector;

public final class ItemData {

    public int id;
    public String title;
    public String unit;
    public String image;
    public String iconPath;
    public String info;
    public Vector options;
}
