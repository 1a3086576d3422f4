package encode;

/**
 * A GridMenu cell; its column is given by the grid's layout, so the button keeps only its text and
 * action.
 */
final class IndexedButton extends TextButton {
	IndexedButton(String text, Action action, int column) {
		super(text, action);
	}
}
