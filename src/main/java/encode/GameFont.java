/*
 * Draws and measures text in one font face and colour, and wraps text into lines that fit a width;
 * drawText and draw are other names for drawString, and width for stringWidth.
 */
package encode;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text face in one colour. The anchor is 0 left, 1 right, 2 centred on x; y is the top.
 */
public class GameFont {
    private final Font face;
    private final int color;

    public GameFont(Font face, int color) {
        this.face = face;
        this.color = color;
    }

    /**
     * A null string draws nothing; the face and colour are set on g on each call, replacing
     * whatever g held before.
     */
    public void drawString(Graphics g, String s, int x, int y, int anchor) {
        if (s == null) {
            return;
        }
        g.setFont(face);
        g.setColor(color);
        // Any anchor other than 0 or 1 centres.
        g.drawString(s, x, y, Graphics.TOP | (anchor == 0 ? Graphics.LEFT : (anchor == 1 ? Graphics.RIGHT : Graphics.HCENTER)));
    }

    public void drawText(Graphics g, String s, int x, int y, int anchor) {
        drawString(g, s, x, y, anchor);
    }

    public void draw(Graphics g, String s, int x, int y, int anchor) {
        drawString(g, s, x, y, anchor);
    }

    public int stringWidth(String s) {
        return s == null ? 0 : face.stringWidth(s);
    }

    public int width(String s) {
        return stringWidth(s);
    }

    public int height() {
        return face.getHeight();
    }

    /** Breaks text into lines no wider than maxWidth, at spaces where it can, and at every "\n". */
    public Vector wrap(String text, int maxWidth) {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        // The loop runs up to text.length() so that the last word, after the final space or
        // newline, is still read.
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            int br = text.indexOf('\n', start);
            if (br >= 0 && (end < 0 || br < end)) {
                end = br;
            }
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            // A word is never split: one wider than maxWidth still gets a line of its own.
            if (line.length() > 0 && stringWidth(joined) > maxWidth) {
                lines.addElement(line);
                line = word;
            } else {
                line = joined;
            }
            // A newline closes the line even if more would fit: "a\n\nb" gives "a", "", "b".
            if (end == br) {
                lines.addElement(line);
                line = "";
            }
            start = end + 1;
        }
        // The last line is always added, so empty text gives one empty line.
        lines.addElement(line);
        return lines;
    }
}
