package encode;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import encode.main.GameMidlet;
import encode.main.GameState;

/**
 * A one-line text field drawn on the canvas. Keys typed while it is focused are added to it; its
 * command opens the phone's own editor for it.
 */
public class Callback implements CommandListener {
    /** Set while the native editor is up, so the sound is resumed when it closes. */
    public static boolean restoreSound;
    /** Set when a key was added as text, so the canvas does not also count it as pressed. */
    public static boolean typed;
    public int x;
    public int y;
    public int width = 100;
    public int height;
    public TextButton command;
    private String text = "";
    public boolean active;
    private int style;
    private int blink;
    private TextBox editor;

    public Callback() {
        height = DisplayScale.fontHeight + 6;
        command = new TextButton(Strings.inputTitle, new CallbackAction(this));
    }

    /** 0 numbers, 1 any text, 2 password. */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setInputMode(int mode) {
        setStyle(mode);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFocused(boolean focused) {
        setActive(focused);
    }

    public boolean isFocused() {
        return active;
    }

    public boolean isVisible() {
        return true;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return text;
    }

    /** Shows the caret again at once, after the text changed. */
    public void refresh() {
        blink = 0;
    }

    public void update() {
        blink++;
    }

    /** A printable key code is added; the clear keys (-8, 8) take the last character off. */
    public void keyPressed(int code) {
        if (!active) {
            return;
        }
        if ((code == -8 || code == 8) && text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        } else if (code >= 32 && code < 0xffff && (style != 0 || (code >= '0' && code <= '9'))) {
            text += (char) code;
            typed = true;
        }
    }

    public void handleKey(int code) {
        keyPressed(code);
    }

    public void paint(Graphics g) {
        g.setColor(active ? 0xffffff : 0xdddddd);
        g.fillRect(x, y, width, height);
        g.setColor(active ? 0x3a6ea5 : 0x808080);
        g.drawRect(x, y, width, height);
        String shown = text;
        if (style == 2) {
            shown = "";
            for (int i = 0; i < text.length(); i++) {
                shown += '*';
            }
        }
        if (active && blink / 5 % 2 == 0) {
            shown += '|';
        }
        g.setClip(x, y, width, height + 1);
        GameState.font.drawString(g, shown, x + 3, y + 3, 0);
        GameState.resetClip(g);
    }

    /** Opens the native editor for this field. */
    public void call() {
        int constraints = style == 0 ? TextField.NUMERIC : (style == 2 ? TextField.PASSWORD : TextField.ANY);
        editor = new TextBox(Strings.inputTitle, text, 64, constraints);
        editor.addCommand(new Command(Strings.ok, Command.OK, 1));
        editor.addCommand(new Command(Strings.back, Command.BACK, 1));
        editor.setCommandListener(this);
        Display.getDisplay(GameMidlet.instance).setCurrent(editor);
    }

    public void commandAction(Command c, Displayable d) {
        if (c.getCommandType() == Command.OK) {
            text = editor.getString();
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(GameState.canvas);
    }
}
