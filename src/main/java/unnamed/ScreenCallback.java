package unnamed;

/**
 * The screens the older network layer reports to; CityScreen is one.
 */
interface ScreenCallback {
}
