package encode;

/**
 * The screen a ConnectingAction is made for; no present code makes one.
 */
abstract class ConnectScreen extends BaseScreen {
}
