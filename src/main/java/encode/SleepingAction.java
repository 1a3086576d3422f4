package encode;

public class SleepingAction implements Action {
    private GameMenu owner;

    SleepingAction(GameMenu menu) {
        owner = menu;
    }

    public final void execute() {
        // Only indices 0 to 3 open a menu; any other index does nothing.
        switch (owner.selectedIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
                GameMenu.open(owner.selectedIndex);
                return;
        }
    }

    SleepingAction() {
    }

    /**
     * This sleeps for frameDelay times frames milliseconds. A negative product makes Thread.sleep
     * throw IllegalArgumentException.
     */
    public static void sleep(int frames) {
        try {
            Thread.sleep(Device.frameDelay * frames);
        } catch (InterruptedException ignored) {
            // an interrupted sleep simply ends early
        }
    }

    public static void sleepDefault() {
        sleep(ImageFactory.abs(ImageFactory.nextInt(500)));
    }
}
