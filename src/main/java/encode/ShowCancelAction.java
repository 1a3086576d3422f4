package encode;

/**
 * "Off": the volume goes to 0 (AudioService.activate forgets the choice, so the menu is shown
 * again); the sound is still loaded, silent, so that raising the volume starts it.
 */
final class ShowCancelAction implements Action {
    private Action choice;

    ShowCancelAction(Action choice) {
        this.choice = choice;
    }

    public final void execute() {
        SoundPlayer.instance.state = 0;
        SoundPlayer.instance.setVolume(0);
        choice.execute();
    }
}
