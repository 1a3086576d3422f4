package encode;

/**
 * The card room screen ItemListScreen.setTitle was last given.
 */
final class Navigation {
    static BattleScene2 tableScreen;
}
