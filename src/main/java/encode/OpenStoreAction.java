/*
 * Command that calls open on the ServerMessenger instance when run.
 */
package encode;

final class OpenStoreAction implements Command2 {

    OpenStoreAction() {
    }

    public final void execute() {
        ServerMessenger.getInstance().open();
    }
}
