package unnamed;

/**
 * The older version's per-account screen state; Menus replaces it when the account changes.
 */
public final class UiState {
}
