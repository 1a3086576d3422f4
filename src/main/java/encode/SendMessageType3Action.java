/*
 * Sends a message of type 3 with a null payload through NetworkService.
 */
package encode;

final class SendMessageType3Action implements Action {
    @Override
    public final void execute() {
        NetworkService.getInstance().send((byte)3, null);
    }
}
