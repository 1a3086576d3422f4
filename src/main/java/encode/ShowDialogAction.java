/*
 * Opens the DialogService for the sprite's itemId, with a fixed second argument of 2.
 */
package encode;

final class ShowDialogAction implements Action {
    private final Sprite2 sprite;

    ShowDialogAction(final Sprite2 sprite) {
        this.sprite = sprite;
    }

    @Override
    public final void execute() {
        DialogService.getInstance().open(this.sprite.itemId, 2);
    }
}
