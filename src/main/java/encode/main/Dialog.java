package encode.main;

import javax.microedition.lcdui.Graphics;

import encode.Action;
import encode.Callback;
import encode.DisplayScale;
import encode.NoOpAction;
import encode.PanelRenderer;
import encode.ProgressBar;
import encode.Strings;
import encode.TextButton;

/**
 * A box with a title and one field: a notice, or a prompt whose OK runs an action that reads
 * GameState.inputField. GameState.dialogs is the one instance and GameState.dialog points at it
 * while it is open.
 */
public final class Dialog extends DisplayScale {
    public String title;
    public Callback body;

    /** Shows a notice: the body shows its own text and OK closes it. */
    public void show(String title, Callback body, int style) {
        this.title = title;
        this.body = body;
        centerCommand = new TextButton(Strings.ok, new NoOpAction());
        leftCommand = null;
        rightCommand = null;
        open();
    }

    /** Asks for text in the given input mode; OK runs action, Back closes. */
    public void prompt(String title, Action action, int inputMode) {
        this.title = title;
        body = new Callback();
        body.setStyle(inputMode);
        body.setActive(true);
        GameState.inputField = body;
        centerCommand = new TextButton(Strings.ok, action);
        leftCommand = new TextButton(Strings.back, new CloseAction());
        rightCommand = body.command;
        open();
    }

    public Callback current() {
        return body;
    }

    private void open() {
        int w = GameState.screenWidth - 20;
        body.width = w - 20;
        body.x = 20;
        body.y = GameState.centerY;
        GameState.dialog = this;
    }

    public void handleKeys() {
        body.update();
        super.handleKeys();
    }

    public void handleKey(int key) {
        body.keyPressed(key);
    }

    public void paint(Graphics g) {
        int top = GameState.centerY - 2 * DisplayScale.lineHeight;
        PanelRenderer.drawPanel(g, 10, top, GameState.screenWidth - 20, 4 * DisplayScale.lineHeight + body.height, ProgressBar.colors[0], ProgressBar.colors[1], 0);
        GameState.font.drawString(g, title, GameState.centerX, top + 6, 2);
        body.paint(g);
        super.paint(g);
    }
}
