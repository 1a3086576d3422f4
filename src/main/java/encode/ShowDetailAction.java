package encode;

/**
 * "On": from now on the sound plays without asking, at full volume.
 */
final class ShowDetailAction implements Action {
    private Action choice;

    ShowDetailAction(Action choice) {
        this.choice = choice;
    }

    public final void execute() {
        SoundPlayer.instance.state = 1;
        SoundPlayer.instance.setVolume(5);
        choice.execute();
    }
}
