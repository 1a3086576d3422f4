/*
 * Runs a prize wheel drawn over a parent screen, which keeps updating and painting beneath it. The
 * player charges a pointer by holding key 5. Releasing it sends the charge to ShopManager.
 * onSpinResult then spins the wheel at a speed taken from that charge. update slows the wheel
 * until it settles on a 30-degree step, places the rewards at 150, 180 and 210 degrees and reveals
 * them one by one with particle bursts. The centre button moves from spin to collect to done.
 * start must run before update or paint, since both call the parent.
 */
package encode;

import encode.main.GameMidlet;
import encode.main.GameState;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Roulette wheel for rewards.
 */
public final class RouletteScreen extends BaseScreen {

    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static RouletteScreen instance;

    private Image wheelImage, pointerImage;
    private Image halfFrameImage, bgImage;
    private ParticleEffect spinEffect;
    /**
     * Marks sit wheelRadius pixels from the centre, markSpacing degrees apart, giving 360 / 10 =
     * 36 marks.
     */
    private int wheelRadius, markSpacing, markCount;
    /**
     * currentAngle is kept in twentieths of a degree, 0 to 7199, and currentAngle / 20 is the
     * wheel's rotation. spinDelta is how much is subtracted per frame, with 0 meaning stopped.
     * pointerAngle stays between 90 and 270. lastAngle keeps its value from the last sent release.
     */
    private int currentAngle, lastAngle, spinDelta, pointerAngle;
    /**
     * The centre lies on the right screen edge at mid height, so only the wheel's left side is on
     * screen.
     */
    private Point center;

    // Spin state
    private boolean spinRequested, waitingForResult, armed = false;

    private BaseScreen parentScreen;
    private short targetSlot;

    private TextButton spinButton, collectButton, doneButton;
    private Vector rewards = new Vector(); // RewardEntry
    /**
     * Time in tenths of a second when the result phase began; the reveal timing counts from it.
     */
    private long startTime = 0;
    /**
     * One flag per reward position, set when that reward is revealed.
     */
    private boolean[] rewardPlaced;
    private Vector particles;

    public final static RouletteScreen getInstance() {
        if (instance == null) instance = new RouletteScreen();
        return instance;
    }

    public final void start(BaseScreen parent, short index) {
        parentScreen = parent;
        targetSlot = index;
        // Clears a key-5 press carried over from the parent screen so it doesn't start charging
        // the pointer.
        GameState.pressed[5] = false;
        show();
    }

    public RouletteScreen() {
        ResourceLoader.loadBundle(Strings.TITLE_ROULETTE);
        wheelImage = ResourceLoader.loadImage("c");
        halfFrameImage = ResourceLoader.loadImage("sq");
        bgImage = ResourceLoader.loadImage("q");
        spinEffect = ParticleEffect.create("st", 11 * DisplayScale.scale, 11 * DisplayScale.scale);
        pointerImage = ResourceLoader.loadImage("cb");
        ResourceLoader.clear();

        // Narrow screens under 200 pixels get radius 80, others 90.
        wheelRadius = GameState.width < 200 ? 80 : 90;
        center = new Point(GameState.width, GameState.height / 2);

        markSpacing = 10;
        markCount = 360 / markSpacing;

        spinButton = new TextButton("Quay", new SaveGameAction(this));
        collectButton = new TextButton(Strings.COLLECT, new NoOpAction2());
        doneButton = new TextButton(Strings.DONE, new GameCloseAction(this));
        centerCommand = spinButton;

        // Rest angle of the pointer. Drawing negates the sine, so 90 points up and 270 points
        // down.
        pointerAngle = 90;
        rewardPlaced = new boolean[3];
        particles = new Vector();
    }

    /**
     * Resets the result phase and the reveal flags, then drops leftover particles. It also applies
     * the rewards vector held from the latest local result to the local player; the initial empty
     * vector does nothing.
     */
    protected final void onEnter() {
        waitingForResult = false;
        centerCommand = spinButton;
        for (int i = 0; i < 3; i++) {
            rewardPlaced[i] = false;
        }
        particles.removeAllElements();
        showRewards(rewards, GameMidlet.player, 0);
    }

    /**
     * Applies and announces each reward over the given bag item. Stat rewards change that item's
     * stats at once and show floating text 50 pixels above it. Items show a floating icon. Reward
     * types other than 1 to 4 do nothing.
     */
    private final static void showRewards(Vector rewards, BagItem player, int baseDelay) {
        for (int i = 0; i < rewards.size(); i++) {
            RewardEntry reward = (RewardEntry) rewards.elementAt(i);
            String text = "";

            switch (reward.type) {
                // The item icon is cut from its sprite-sheet region scaled by DisplayScale.scale.
                // It uses the current delay without advancing it, so it appears with the next
                // text.
                case 1: { // Item
                    Sprite2 item = ItemFactory.get(reward.id);
                    SpriteSheetRegion frame = ItemFactory.regions[item.imageIndex];
                    GameState.showFloatingIcon(0, player.posX, player.posY - 50,
                            ImageFactory.createFrame(
                                    frame.x * DisplayScale.scale, frame.y * DisplayScale.scale,
                                    frame.width * DisplayScale.scale, frame.height * DisplayScale.scale,
                                    ItemFactory.get(frame.sourceId).label),
                            baseDelay);
                    break;
                }
                case 2: { // Gold
                    text = "+" + reward.amount + Strings.GOLD;
                    player.setGold(player.stats[0] + reward.amount);
                    // Each stat reward pushes the next one 20 later. For example, gold then XP
                    // from delay 0 show at 20 and 40.
                    baseDelay += 20;
                    break;
                }
                case 3: { // XP
                    text = "+" + reward.xp + " xp";
                    player.setXp(player.xp + reward.xp);
                    baseDelay += 20;
                    break;
                }
                case 4: { // Energy
                    text = "+" + reward.energy + Strings.ENERGY;
                    player.stats[2] += reward.energy;
                    baseDelay += 20;
                    break;
                }
            }

            if (!text.equals("")) {
                GameState.showFloatingText(text, player.posX, player.posY - 50, 1, baseDelay);
            }
        }
    }

    /**
     * Runs the parent first. It then moves the wheel, starts the result phase once the wheel
     * stops, advances particles and reveals rewards on their schedule.
     */
    public final void update() {
        parentScreen.update();

        if (spinDelta > 0) {
            currentAngle -= spinDelta;
            // Wraps at 7200, a full turn in twentieths.
            if (currentAngle < 0) currentAngle += 7200;
            // Speed drops by 1 per frame until it reaches 9. It then holds at 9 until the rotation
            // is a multiple of 30 degrees. A step of 9 can't skip the 20-wide window of values
            // that divide down to such a rotation, so the wheel always stops on one. Marks then
            // sit on multiples of 10, including 150, 180 and 210.
            if (spinDelta < 10) {
                if (((currentAngle / 20) % 30) == 0) spinDelta = 0;
            } else {
                spinDelta--;
            }
            // One frame in eight, a random mark gets a sparkle burst.
            if ((GameState.frameCount % 8) == 4) {
                int slot = ImageFactory.random(markCount);
                int angle = currentAngle / 20 + slot * markSpacing;
                if (angle > 360) angle -= 360;
                int index = ImageFactory.toIndex(angle);
                // The trig values are treated as scaled by 1024, so >> 10 yields pixels. For
                // radius 90 and a cosine of -1024, px is -90. The sine is negated because screen y
                // grows downward.
                int px = wheelRadius * ImageFactory.cos(index) >> 10;
                int py = -(wheelRadius * ImageFactory.sin(index)) >> 10;
                spawnParticles(center.x + px, center.y + py);
            }
        } else if (spinRequested) {
            spinRequested = false;
            waitingForResult = true;
            armed = false;
            startTime = System.currentTimeMillis() / 100;
            for (int i = 0; i < rewards.size(); i++) {
                RewardEntry reward = (RewardEntry) rewards.elementAt(i);
                // Reward 0 goes to 150 degrees and reward 1 to 180. Every later reward goes to
                // 210.
                int angle = i == 0 ? 150 : (i == 1 ? 180 : 210);
                int index = ImageFactory.toIndex(angle);
                int px = wheelRadius * ImageFactory.cos(index) >> 10;
                int py = -(wheelRadius * ImageFactory.sin(index)) >> 10;
                reward.x = center.x + px;
                reward.y = center.y + py;
            }
        }

        // Swaps to the done button once all three reveal flags are set.
        if (centerCommand == collectButton) {
            int count = 0;
            for (int i = 0; i < rewardPlaced.length; i++) {
                if (rewardPlaced[i]) count++;
            }
            if (count == 3) centerCommand = doneButton;
        }

        // Iterates from the end so that removing the current particle doesn't shift ones not yet
        // visited.
        for (int i = particles.size() - 1; i >= 0; i--) {
            Sprite3 p = (Sprite3) particles.elementAt(i);
            p.posX += p.velocityX;
            // Horizontal speed decays while its size exceeds 1.
            if (p.velocityX > 1 || p.velocityX < -1) p.velocityX -= p.velocityX / ImageFactory.divisor(p.velocityX);
            p.posY += p.velocityY;
            // Vertical speed grows by 1 each frame, pulling particles down.
            p.velocityY++;
            p.age++;
            // Removal comes after age 21, so a particle lives 21 frames.
            if (p.age > 20) particles.removeElement(p);
        }

        if (waitingForResult) {
            for (int i = 0; i < rewards.size(); i++) {
                if (!rewardPlaced[i]) {
                    // Reward i is revealed once more than (i + 1) * 5 tenths have passed. That is
                    // at 0.6, 1.1 and 1.6 seconds.
                    if ((System.currentTimeMillis() / 100) - startTime > (i + 1) * 5) {
                        rewardPlaced[i] = true;
                        RewardEntry reward = (RewardEntry) rewards.elementAt(i);
                        spawnParticles(reward.x, reward.y);
                    }
                }
            }
        }
    }

    /**
     * Adds ten particles at the point. Even indexes move left and odd ones right, and all start
     * moving upward.
     */
    final void spawnParticles(int x, int y) {
        for (int i = 0; i < 10; i++) {
            int sign = 1;
            if ((i % 2) == 0) sign = -1;
            Sprite3 p = new Sprite3(x, y);
            p.age = 0;
            p.velocityX = sign * (ImageFactory.random(80) / 10);
            p.velocityY = -ImageFactory.random(70) / 10;
            particles.addElement(p);
        }
    }

    /**
     * Charging and release work only outside the result phase. The base class handles input every
     * call, so buttons still work.
     */
    public final void handleInput() {
        if (!waitingForResult) {
            // Touch state 1 maps touch press and release onto the key-5 flags.
            int touch = PanelRenderer.getTouchState();
            if (touch == 1) {
                if (GameState.touchActive) GameState.pressed[5] = true;
                if (GameState.pointerReleased) GameState.released[5] = true;
            }
            // Holding the key charges the pointer, letting go winds it back.
            if (GameState.pressed[5] && !spinRequested && armed) {
                // Holding while armed with no spin pending raises the pointer 3 degrees per call.
                // Sixty calls take it from 90 to 270. Any other state winds it back toward 90.
                if (pointerAngle < 270) {
                    pointerAngle += 3;
                }
            } else {
                if (pointerAngle > 90) {
                    pointerAngle -= 3;
                }
            }
            if (GameState.released[5]) {
                // A release with the pointer at rest sends nothing, but the release flag is still
                // cleared below.
                if (pointerAngle > 90) {
                    if (!spinRequested && armed) {
                        lastAngle = pointerAngle;
                        // The charge sent is 0 to 180, and lastAngle is kept for the spin speed
                        // later set in onSpinResult.
                        ShopManager.getInstance().onRouletteStop(targetSlot, lastAngle - 90);
                        armed = false;
                        GameState.refresh();
                    }
                }
                GameState.released[5] = false;
            }
        }
        super.handleInput();
    }

    /**
     * A result for another record shows its rewards over that bag item, delayed by delay + 120.
     * The local player's result sets the spin speed, e.g. a full charge of 180 gives 280.
     */
    public final void onSpinResult(int recordId, int delay, Vector rewards) {
        if (recordId != GameMidlet.player.itemId) {
            BagItem target;
            if ((target = Selection.findBagItem(recordId)) != null) {
                showRewards(rewards, target, delay + 100 + 20);
            }
        } else {
            centerCommand = collectButton;
            this.rewards = rewards;
            spinDelta = 100 + (lastAngle - 90);
            // update consumes this request once spinDelta has fallen to 0.
            spinRequested = true;
            GameState.hideMenu();
        }
    }

    /**
     * Draws the parent overlay and the HUD first, then the wheel marks, reward icons, frame,
     * pointer and particles. Base-class drawing comes last.
     */
    public final void paint(Graphics g) {
        parentScreen.paintOverlay(g);
        GameState.paintHud(g);
        int rotation = currentAngle / 20;
        for (int i = 0; i < markCount; i++) {
            int angle = rotation + i * markSpacing;
            if (angle > 360) angle -= 360;
            // Only marks from 82 to 278 degrees are drawn. This is the side facing left from the
            // right-edge centre.
            if (angle >= 82 && angle <= 278) {
                int index = ImageFactory.toIndex(angle);
                int px = wheelRadius * ImageFactory.cos(index) >> 10;
                int py = -(wheelRadius * ImageFactory.sin(index)) >> 10;
                g.drawImage(pointerImage, center.x + px, center.y + py, Graphics.HCENTER | Graphics.VCENTER);
            }
        }

        // Draw reward icons
        if (waitingForResult) {
            // Uses the same reveal timing as update, so an icon appears in the frame its flag is
            // set.
            for (int i = 0; i < rewards.size(); i++) {
                if ((System.currentTimeMillis() / 100) - startTime > (i + 1) * 5) {
                    RewardEntry reward = (RewardEntry) rewards.elementAt(i);
                    switch (reward.type) {
                        case 1: { // Item
                            ItemFactory.get(reward.id).draw(g, reward.x, reward.y, Graphics.HCENTER | Graphics.VCENTER);
                            GameState.textRenderer.drawText(g, reward.label, reward.x - 17, reward.y - 7, 1);
                            break;
                        }
                        case 2: { // Gold
                            GameState.textRenderer.drawText(g, Strings.GOLD, reward.x, reward.y - DisplayScale.height / 2, 2);
                            GameState.textRenderer.drawText(g, "" + reward.amount, reward.x - 17, reward.y - 8, 1);
                            break;
                        }
                        case 3: { // XP
                            GameState.textRenderer.drawText(g, "xp", reward.x, reward.y - DisplayScale.height / 2, 2);
                            GameState.textRenderer.drawText(g, "" + reward.xp, reward.x - 17, reward.y - 8, 1);
                            break;
                        }
                        case 4: { // Energy
                            GameState.textRenderer.drawText(g, Strings.ENERGY, reward.x, reward.y - DisplayScale.height / 2, 2);
                            GameState.textRenderer.drawText(g, "" + reward.energy, reward.x - 17, reward.y - 8, 1);
                            break;
                        }
                    }
                }
            }
        }

        // Counts the marks from 150 to 210 that skip bgImage, so the k-th such mark tests (k + 1)
        // * 5. With 8 tenths elapsed, the first is skipped (8 > 5) and the second isn't (8 > 10
        // and 8 <= 5 both fail).
        int drawn = 0;
        for (int i = 0; i < markCount; i++) {
            int angle = rotation + i * markSpacing;
            if (angle > 360) angle -= 360;
            if (angle >= 82 && angle <= 278) {
                int index = ImageFactory.toIndex(angle);
                int px = wheelRadius * ImageFactory.cos(index) >> 10;
                int py = -(wheelRadius * ImageFactory.sin(index)) >> 10;
                long elapsed = System.currentTimeMillis() / 100 - startTime;
                // A skipped mark leaves the reward icon drawn earlier at that spot uncovered by
                // bgImage.
                if (waitingForResult && angle >= 150 && angle <= 210 && (elapsed > (drawn + 1) * 5 || elapsed <= (drawn + 1) * 5 - 5)) {
                    drawn++;
                } else {
                    g.drawImage(bgImage, center.x + px, center.y + py, Graphics.HCENTER | Graphics.VCENTER);
                }
                g.drawImage(wheelImage, center.x + px, center.y + py, Graphics.HCENTER | Graphics.VCENTER);
            }
        }

        // The same 64 by 62 region is drawn above the centre with transform 0 and below it with
        // transform 1.
        g.drawRegion(halfFrameImage, 0, 0, 64, 62, 0, center.x, center.y, Graphics.BOTTOM | Graphics.RIGHT);
        g.drawRegion(halfFrameImage, 0, 0, 64, 62, 1, center.x, center.y, Graphics.TOP | Graphics.RIGHT);

        // Wheel pointer
        int index = ImageFactory.toIndex(pointerAngle);
        // The tip lies wheelRadius / 3 + 2 pixels out along the pointer angle. That is 32 pixels
        // at radius 90.
        int tipX = (wheelRadius / 3 + 2) * ImageFactory.cos(index) >> 10;
        int tipY = -((wheelRadius / 3 + 2) * ImageFactory.sin(index)) >> 10;
        int angleA = pointerAngle + 90;
        if (angleA > 360) angleA -= 360;
        int indexA = ImageFactory.toIndex(angleA);
        // The base corners sit 6 pixels from the centre at 90 degrees either side of the pointer,
        // wrapped into 0 to 360.
        int sideAX = 6 * ImageFactory.cos(indexA) >> 10;
        int sideAY = -(6 * ImageFactory.sin(indexA)) >> 10;
        int angleB = pointerAngle - 90;
        if (angleB < 0) angleB += 360;
        int indexB = ImageFactory.toIndex(angleB);
        int sideBX = 6 * ImageFactory.cos(indexB) >> 10;
        int sideBY = -(6 * ImageFactory.sin(indexB)) >> 10;
        g.setColor(0xDD0000);
        g.fillTriangle(center.x + tipX, center.y + tipY, center.x + sideAX, center.y + sideAY, center.x + sideBX, center.y + sideBY);
        g.fillRoundRect(center.x - 6, center.y - 6, 12, 12, 12, 12);

        // Particles are drawn only while the wheel turns or rewards are being revealed.
        if (waitingForResult || spinDelta > 0) {
            paintParticles(g);
        }

        super.paint(g);
    }

    /**
     * The effect frame is age / 5, so frames 0 to 4 over a particle's life.
     */
    private final void paintParticles(Graphics g) {
        for (int i = 0; i < particles.size(); i++) {
            Sprite3 p = (Sprite3) particles.elementAt(i);
            spinEffect.draw(p.age / 5, p.posX, p.posY, 0, Graphics.HCENTER | Graphics.VCENTER, g);
        }
    }

    /**
     * Allows one charge and release. The release that sends the charge clears the flag.
     */
    final static void arm(RouletteScreen screen) {
        screen.armed = true;
    }

    /**
     * Returns the screen passed to start, which this screen updates and paints beneath itself.
     */
    final static BaseScreen getParentScreen(RouletteScreen screen) {
        return screen.parentScreen;
    }
}
