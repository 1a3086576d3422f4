package encode;

/**
 * "Back": plays this once at the present volume; the menu asks again next time.
 */
final class ShowBackAction implements Action {
    private Action choice;

    ShowBackAction(Action choice) {
        this.choice = choice;
    }

    public final void execute() {
        choice.execute();
    }
}
