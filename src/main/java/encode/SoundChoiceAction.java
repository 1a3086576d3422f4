package encode;

final class SoundChoiceAction implements Action {
    private SoundPlayer player;
    private byte level;

    SoundChoiceAction(SoundPlayer player, byte level) {
        this.player = player;
        this.level = level;
    }

    /**
     * Plays the level's sound if the server has sent it, otherwise asks for it (request -102); the
     * answer comes back through SoundPlayer.addSound, which plays it.
     */
    public final void execute() {
        int i = player.indexOf(String.valueOf(level));
        if (i != -1) {
            player.play((byte[]) SoundPlayer.getSounds(player).elementAt(i));
            return;
        }
        AudioService.getInstance().listen();
        PacketHandler3 sender = NetworkService.getHandler();
        sender.open((byte) -102);
        sender.writeByte2(level);
        sender.flush();
    }
}
