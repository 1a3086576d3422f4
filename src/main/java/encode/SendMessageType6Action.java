/*
 * Sends a message of type 6 with an empty string payload through NetworkService.
 */
package encode;

final class SendMessageType6Action implements Action {
    @Override
    public final void execute() {
        NetworkService.getInstance().send((byte)6, "");
    }
}
