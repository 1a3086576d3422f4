package encode;

/**
 * "On": full volume, then the sound plays (AudioService.activate forgets the choice, so the menu
 * asks again next time).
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
