package encode;

/**
 * Forwards execute() to the callback, which must not be null.
 */
final class CallbackAction implements Action {
    private Callback callback;

    CallbackAction(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void execute() {
        this.callback.call();
    }
}
