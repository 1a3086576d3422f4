/*
 * Calls show() on the AudioService singleton when the action runs.
 */
package encode;

final class ResetAudioAction implements Action {
    @Override
    public final void execute() {
        AudioService.getInstance().show();
    }
}
