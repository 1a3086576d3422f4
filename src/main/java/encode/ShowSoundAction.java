package encode;

/**
 * "Sound": one volume step up, from 5 back to 1.
 */
final class ShowSoundAction implements Action {
    private SoundPlayer player;

    ShowSoundAction(SoundPlayer player) {
        this.player = player;
    }

    public final void execute() {
        player.setVolume(SoundPlayer.getVolume(player) % 5 + 1);
    }
}
