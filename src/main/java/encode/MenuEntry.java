/*
 * Plain holder of three strings: a title, a subtitle and a value.
 */
package encode;

public final class MenuEntry {
    public String title;
    public String subtitle;
    public String value;
}
