/*
 * Action whose only step is a call to Device.shutdown.
 */
package encode;

final class ShutdownSoundAction implements Action {
    public final void execute() {
        Device.shutdown();
    }
}
