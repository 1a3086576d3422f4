/*
 * Shows one shared recharge panel over another screen and reacts to server replies. handle builds
 * the option list from a -103 reply, then setItems and show lay the panel out and open it; listen
 * must run first so that replies reach this panel. On each frame, update scrolls long labels and
 * picks the commands, and handleInput switches between the list and an account view. onSelectItem
 * turns the focused entry into a link prompt, a two-field card form or a request to the server.
 * The card form is live while editing is set, and resetState returns to the list.
 */
package encode;

import encode.main.GameMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RechargeScreen extends BaseScreen implements Listener {
    /**
     * Single shared panel; getInstance creates it on first use.
     */
    public static RechargeScreen instance;
    private Vector items;
    /**
     * 0 lists the server's entries with coin icons and 1 lists the two fixed option labels;
     * reposition sets it from whether GameStatus.state is STATE_LOADING.
     */
    public int mode = 0;
    /**
     * 0 shows the list and 1 the account summary; toggleMode flips it.
     */
    private int state = 0;
    BaseScreen subScreen;
    private TextButton buyCommand;
    private TextButton selectCommand;
    private TextButton backCommand;
    /**
     * True while the two card fields are open; paint, key input and update then serve those fields
     * instead of the list.
     */
    private boolean editing = false;
    private Callback primaryField;
    private Callback secondaryField;
    Image coinImage;
    private int originX;
    private int originY;
    private int panelWidth;
    private int panelHeight;
    private int rowHeight;
    /**
     * Horizontal shift of the focused label in pixels, moved one pixel per frame by
     * scrollDirection.
     */
    private int scrollOffset;
    private int scrollDirection;
    /** The handler whose slot the panel took while it is asked for and open. */
    Listener next;

    public static RechargeScreen getInstance() {
        if (instance == null) {
            instance = new RechargeScreen();
        }
        return instance;
    }

    /**
     * Resets to the list view with the first row focused; the given screen is kept as subScreen,
     * which is painted and updated beneath the panel.
     */
    public final void show(BaseScreen screen) {
        reposition();
        state = 0;
        focusIndex = 0;
        subScreen = screen;
        editing = false;
        createCommands();
        super.show();
    }

    public final void reposition() {
        // The coin icon is loaded once from the icon pack and kept for later calls.
        if (coinImage == null) {
            ResourcePack.open(Strings.iconPack);
            coinImage = ResourcePack.getImage("coin");
            ResourcePack.close();
        }

        String title;
        // While loading, the panel shows the two option labels under the second title; otherwise
        // it shows the entry list under the first.
        if (GameStatus.state == GameStatus.STATE_LOADING) {
            mode = 1;
            title = Strings.rechargeTitles[1];
        } else {
            title = Strings.rechargeTitles[0];
            mode = 0;
        }
        ProgressBar.getInstance().setup(title, panelWidth, panelHeight, 2);
        // computeLayout takes originY from ProgressBar's y once this setup has run.
        computeLayout();

        // Open card fields are placed at fixed offsets from the screen centre; with a centre of
        // (120, 160) they land at (70, 140) and (70, 185).
        if (primaryField != null) {
            primaryField.x = encode.main.GameState.centerX - 70 + 20;
            primaryField.y = encode.main.GameState.centerY - 60 + 40;
            secondaryField.x = encode.main.GameState.centerX - 70 + 20;
            secondaryField.y = encode.main.GameState.centerY - 60 + 85;
        }
    }

    public final void setFocusIndex(int i, boolean enter) {
        // Selecting the row that already has focus works like its command: the right one if set,
        // otherwise the left.
        if (enter && focusIndex == i) {
            if (rightCommand != null) {
                rightCommand.action.execute();
            } else if (leftCommand != null) {
                leftCommand.action.execute();
            }
        }
        super.setFocusIndex(i, enter);
    }

    public final void createCommands() {
        // Buy and select share one SelectItemAction, and update shows only one of them, depending
        // on loading state; close stays in the centre slot.
        SelectItemAction control = new SelectItemAction(this);
        buyCommand = new TextButton(Strings.buyLabel, control);
        leftCommand = buyCommand;
        selectCommand = new TextButton(Strings.selectLabel, control);
        rightCommand = selectCommand;
        backCommand = new TextButton(Strings.closeLabel, new CloseRechargeAction(this));
        centerCommand = backCommand;
    }

    public RechargeScreen() {
        // The marquee starts by moving the label left.
        scrollOffset = 0;
        scrollDirection = -1;
    }

    /**
     * Acts on the focused entry by the markers in its value, checked in this order: link marker,
     * "napthe:", "ServerNap:"; otherwise the subtitle is sent as a code with request -91.
     */
    protected final void onSelectItem() {
        MenuEntry item = (MenuEntry)items.elementAt(focusIndex);
        String text;
        String rest;
        if (item.value.indexOf(Strings.linkMarker) != -1) {
            // The player's name fills the placeholder before the link is offered.
            text = TextUtils.replace(item.value, Strings.userPlaceholder, GameMidlet.player.name);
            encode.main.GameState.showConfirm(Strings.openLinkPrompt, new OpenUrlAction(text));
            return;
        }
        if (item.value.indexOf("napthe:") != -1) {
            // Everything up to and including the marker is cut away, so for a value "x napthe:VT"
            // the card type passed on is "VT"; the entry title becomes the form heading.
            text = item.value.substring(0, item.value.indexOf("napthe:") + "napthe:".length());
            rest = TextUtils.replace(item.value, text, "");
            String type = rest;
            text = item.title;
            primaryField = new Callback();
            primaryField.setFocused(true);
            primaryField.width = 100 * DisplayScale.scale;
            primaryField.x = originX + panelWidth / 2 - primaryField.width / 2;
            // Fields sit at one quarter and three quarters of the space under the 30-pixel header;
            // with panelHeight 140, (140-30)/4 is 27, so the field centres fall 57 and 103 pixels
            // below originY.
            primaryField.y = originY + 30 + (panelHeight - 30) / 4 - primaryField.height / 2;
            primaryField.setInputMode(0);
            secondaryField = new Callback();
            secondaryField.width = 100 * DisplayScale.scale;
            secondaryField.x = originX + panelWidth / 2 - primaryField.width / 2;
            secondaryField.y = originY + 22 + (panelHeight - 30) / 4 * 3 - secondaryField.height / 2;
            secondaryField.setInputMode(1);
            editing = true;
            ProgressBar.getInstance().setup(text, panelWidth, panelHeight, 1);
            // Close runs CancelCardAction; send runs SubmitCardAction with the card type.
            leftCommand = new TextButton(Strings.closeLabel, new CancelCardAction(this));
            rightCommand = new TextButton(Strings.sendLabel, new SubmitCardAction(this, type));
            return;
        }
        if (item.value.indexOf("ServerNap:") != -1) {
            text = item.value.substring(0, item.value.indexOf("ServerNap:") + "ServerNap:".length());
            rest = TextUtils.replace(item.value, text, "");
            // The token after "ServerNap:" goes out as request -76 through DialogService's
            // handler.
            PacketHandler3 handler = DialogService.getHandler();
            String token = rest;
            handler.writeCommand((byte)-76);
            handler.writeString(token);
            handler.send();
            encode.main.GameState.showWaiting();
            return;
        }
        encode.main.GameState.showWaiting();
        PacketHandler3 builder = NetworkService.getHandler();
        String code = item.subtitle;
        builder.writeCommand((byte)-91);
        builder.writeString(code);
        builder.send();
    }

    /**
     * Sends the card only when both fields hold text; an empty field shows its message and leaves
     * the form open. It needs the fields that the card branch of onSelectItem creates.
     */
    protected final void submitRecharge(String type) {
        if (primaryField.getText().equals("")) {
            encode.main.GameState.showMessage(Strings.cardTexts[0]);
            return;
        }
        if (secondaryField.getText().equals("")) {
            encode.main.GameState.showMessage(Strings.cardTexts[1]);
            return;
        }
        NetworkService.getHandler().sendCardCharge(type, primaryField.getText(), secondaryField.getText());
        // Here the left command is the form's close command, so the form shuts before the waiting
        // screen appears.
        leftCommand.action.execute();
        encode.main.GameState.showWaiting();
    }

    /**
     * Closes the card form and returns to the list; the fields are nulled before reposition runs,
     * so it skips moving them.
     */
    protected final void resetState() {
        editing = false;
        primaryField = null;
        secondaryField = null;
        reposition();
        // reposition starts the list's scroller again; it goes on from the focused row.
        encode.main.GameState.itemScroller.setSelected(focusIndex);
        centerCommand = backCommand;
    }

    public final void paint(Graphics g) {
        encode.main.GameState.resetClip(g);
        // The screen beneath is drawn first so that the panel covers it.
        if (subScreen != null) {
            subScreen.paintOverlay(g);
        }
        ProgressBar.getInstance().paint(g);
        if (editing) {
            encode.main.GameState.resetClip(g);
            g.translate(originX, originY);
            encode.main.GameState.resetClip(g);
            // Each label sits 10*scale pixels left of its field and one font height plus 2 above
            // it.
            encode.main.GameState.font.drawString(g, Strings.cardTexts[2], primaryField.x - 10 * DisplayScale.scale, primaryField.y - DisplayScale.fontHeight - 2, 0);
            encode.main.GameState.font.drawString(g, Strings.cardTexts[3], secondaryField.x - 10 * DisplayScale.scale, secondaryField.y - DisplayScale.fontHeight - 2, 0);
            primaryField.paint(g);
            secondaryField.paint(g);
        } else {
            // List content starts below the header and padding and is clipped to the panel
            // interior, 5 pixels in from each side.
            g.translate(0, originY + ProgressBar.headerHeight + DisplayScale.padding);
            g.setClip(originX + 5, 0, panelWidth - 10, ProgressBar.getInstance().height - ProgressBar.headerHeight - 2 * DisplayScale.padding);
            if (state == 1) {
                // The account view splits the free height into five rows and centres a line in
                // each of the first four; with 100 pixels free, spacing is 20 and the lines sit at
                // 10, 30, 50 and 70.
                int spacing = (panelHeight - ProgressBar.headerHeight - (DisplayScale.padding << 1)) / 5;
                encode.main.GameState.infoFont.drawString(g, new StringBuffer(String.valueOf(Strings.accountLabel)).append(GameMidlet.player.name).toString(), originX + panelWidth / 2, spacing / 2, 2);
                encode.main.GameState.infoFont.drawString(g, new StringBuffer(String.valueOf(Strings.balanceLabel)).append(GameMidlet.player.balance).toString(), originX + panelWidth / 2, spacing / 2 + spacing, 2);
                encode.main.GameState.infoFont.drawString(g, new StringBuffer(String.valueOf(GameMidlet.player.stats[2])).append(Strings.amountSuffix).toString(), originX + panelWidth / 2, spacing / 2 + (spacing << 1), 2);
                if (GameMidlet.player.stats[1] != -1) {
                    encode.main.GameState.infoFont.drawString(g, BattleScene.getStatusText(), originX + panelWidth / 2, spacing / 2 + spacing * 3, 2);
                }
            } else {
                // Shifting up by the scroller's offset scrolls the rows.
                g.translate(0, -ItemScroller.offsetY);
                if (mode == 0) {
                    paintItems(g);
                } else {
                    paintOptions(g);
                }
            }
        }
        super.paint(g);
    }

    public final void setItems(Vector list) {
        // Layout runs before the list is stored, so its updateList still sees the old list;
        // updateList runs again for the new one.
        computeLayout();
        items = list;
        updateList();
        scrollOffset = 0;
    }

    private void updateList() {
        if (items == null) {
            return;
        }
        // Five entries of 20 pixels give a content height of 100; while loading it is always two
        // rows, matching the two option labels.
        int totalHeight = items.size() * rowHeight;
        int rows = items.size();
        if (GameStatus.state == GameStatus.STATE_LOADING) {
            totalHeight = rowHeight << 1;
            rows = 2;
        }
        // The visible height leaves room for the header, two paddings and 10 more pixels.
        encode.main.GameState.itemScroller.init(originX, originY + ProgressBar.headerHeight + DisplayScale.padding, panelWidth, rowHeight, panelWidth, totalHeight, panelWidth, panelHeight - (ProgressBar.headerHeight + 2 * DisplayScale.padding + 10), rows);
    }

    private void computeLayout() {
        // With scale 2 the panel is 280 by 260; screen type 1 uses a fixed 170 by 180.
        panelWidth = 140 * DisplayScale.scale;
        panelHeight = 120 * DisplayScale.scale + 20;
        rowHeight = BaseScreen.itemHeight;
        if (encode.main.GameState.screenType == 1) {
            panelWidth = 170;
            panelHeight = 180;
        }
        // Centres the panel: a centerX of 120 and a width of 140 give an originX of 50.
        originX = encode.main.GameState.centerX - panelWidth / 2;
        originY = ProgressBar.getInstance().y;
        updateList();
    }

    private void paintOptions(Graphics g) {
        for (int i = 0; i < 2; i++) {
            if (!selectionHidden && i == focusIndex) {
                PanelRenderer.drawHighlight(g, originX + 3 * DisplayScale.scale, i * rowHeight + 5, panelWidth - 6 * DisplayScale.scale, rowHeight);
            }
            // Only the focused label gets the marquee offset.
            encode.main.GameState.font.drawString(g, Strings.optionLabels[i], originX + 10 + (focusIndex == i ? scrollOffset : 0), i * rowHeight + 5 + rowHeight / 2 - DisplayScale.fontHeight / 2, 0);
        }
    }

    private void paintItems(Graphics g) {
        // The icon column is the coin width plus 14; coins are centred in it (anchor 3 centres
        // both ways), and titles start at its right edge.
        int iconOffset = coinImage.getWidth() + 14;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            g.drawImage(coinImage, originX + iconOffset / 2, i * rowHeight + rowHeight / 2, 3);
        }
        for (int i = 0; i < count; i++) {
            MenuEntry entry = (MenuEntry)items.elementAt(i);
            // The clip top is ItemScroller.offsetY, which cancels the earlier translate so that
            // only the visible list area is drawn.
            g.setClip(originX + iconOffset - 3, ItemScroller.offsetY, panelWidth - iconOffset - 2, panelHeight - (ProgressBar.headerHeight + 2 * DisplayScale.padding));
            if (i == focusIndex && !selectionHidden) {
                PanelRenderer.drawHighlight(g, originX + iconOffset - 3, i * rowHeight + 5, panelWidth - iconOffset - 3 * DisplayScale.scale, rowHeight);
            }
            encode.main.GameState.font.drawString(g, entry.title, originX + iconOffset + (focusIndex == i ? scrollOffset : 0), i * rowHeight + 5 + rowHeight / 2 - DisplayScale.fontHeight / 2, 0);
        }
    }

    public final void handleInput() {
        super.handleInput();
        if (!editing) {
            // Keys 4 and 6 switch between the list and the account view; a pointer press on the
            // header strip does the same.
            if (encode.main.GameState.keys[4] || encode.main.GameState.keys[6]) {
                toggleMode();
            }
            if (encode.main.GameState.pointerPressed && encode.main.GameState.isPointerIn(0, ProgressBar.getInstance().y, encode.main.GameState.screenWidth, ProgressBar.headerHeight)) {
                encode.main.GameState.pointerPressed = false;
                toggleMode();
                return;
            }
        } else if (encode.main.GameState.isKeyPressed(2) || encode.main.GameState.isKeyPressed(8)) {
            if (primaryField.isFocused()) {
                primaryField.setFocused(false);
                secondaryField.setFocused(true);
            } else {
                primaryField.setFocused(true);
                secondaryField.setFocused(false);
            }
        }
    }

    private void toggleMode() {
        String title;
        if (state == 0) {
            state = 1;
            leftCommand = null;
            title = Strings.rechargeTitles[2];
        } else {
            // Going back to the list restores the title for the current mode.
            if (mode == 1) {
                title = Strings.rechargeTitles[1];
            } else {
                title = Strings.rechargeTitles[0];
            }
            state = 0;
        }
        ProgressBar.getInstance().setLabel(title, state);
    }

    public final void keyPressed(int keyCode) {
        if (editing) {
            // Keys go only to the focused field, the primary checked first; outside the form they
            // are ignored.
            if (primaryField.isFocused()) {
                primaryField.keyPressed(keyCode);
                return;
            }
            if (secondaryField.isFocused()) {
                secondaryField.keyPressed(keyCode);
            }
        }
    }

    public final void update() {
        int width;
        if (subScreen != null) {
            // The screen beneath keeps running while the panel is open.
            subScreen.update();
        }
        if (editing) {
            primaryField.update();
            secondaryField.update();
            if (primaryField.isFocused()) {
                // The centre command follows the focused field's own command.
                centerCommand = primaryField.command;
            } else if (secondaryField.isFocused()) {
                centerCommand = secondaryField.command;
            }
        }
        if (mode == 0) {
            // In mode 0 this needs a stored list and a focusIndex inside it.
            MenuEntry item = (MenuEntry)items.elementAt(focusIndex);
            width = encode.main.GameState.font.stringWidth(item.title);
        } else {
            width = encode.main.GameState.font.stringWidth(Strings.optionLabels[focusIndex]);
        }
        // scroll the selected label back and forth when it does not fit
        if (width > panelWidth - 20) {
            scrollOffset += scrollDirection;
            // With panelWidth 140 and a 150-pixel label the limit is -(150-110) = -40, so the
            // offset runs 0, -1 … -40, then climbs to 1 and turns again.
            if (scrollOffset <= -(width - (panelWidth - 30))) {
                scrollDirection = 1;
            }
            if (scrollOffset > 0) {
                scrollDirection = -1;
            }
        } else {
            scrollOffset = 0;
        }
        // Outside the form, commands are reset every frame: the list offers buy when not loading
        // and select while loading, and the account view offers none.
        if (!editing) {
            if (state == 0) {
                if (GameStatus.state != GameStatus.STATE_LOADING) {
                    leftCommand = buyCommand;
                    rightCommand = null;
                } else {
                    leftCommand = null;
                    rightCommand = selectCommand;
                }
            } else {
                leftCommand = null;
                rightCommand = null;
            }
        }
    }

    /** Takes the router's slot until the panel closes; other replies go on to the handler it had. */
    final void listen() {
        MessageRouter router = MessageRouter.getInstance();
        // The check keeps the panel from saving itself as next, which would pass unknown replies
        // back to itself.
        if (router.handler != this) {
            next = router.handler;
            router.handler = this;
        }
    }

    /**
     * Reply -103, the options (b count, then each title, subtitle and value), opens the panel over
     * the present screen. Reply -100 answers a card, token, code or amount with the server's text.
     */
    public final void handle(Message m) {
        try {
            DataInputStream in = m.data();
            if (m.type == -103) {
                Vector list = new Vector();
                // The count is a signed byte, so a list holds at most 127 entries; a zero or
                // negative count gives an empty list.
                for (int i = in.readByte(); i > 0; i--) {
                    MenuEntry entry = new MenuEntry();
                    entry.title = in.readUTF();
                    entry.subtitle = in.readUTF();
                    entry.value = in.readUTF();
                    list.addElement(entry);
                }
                // The list comes first so that show lays out a panel of its full size, and again
                // after show, which stops the list scroller; no frame runs in between.
                synchronized (encode.main.GameState.canvas) {
                    setItems(list);
                    // When the panel is already showing, it keeps its old background screen rather
                    // than taking itself as one.
                    show(encode.main.GameState.currentScreen == this ? subScreen : encode.main.GameState.currentScreen);
                    setItems(list);
                }
            } else if (m.type == -100) {
                encode.main.GameState.showMessage(in.readUTF());
            } else if (next != null) {
                next.handle(m);
            }
        } catch (IOException e) {
            // A read error prints its trace and the reply is dropped.
            e.printStackTrace();
        }
    }
}
