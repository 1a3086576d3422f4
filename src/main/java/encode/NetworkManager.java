package encode;

/**
 * Another name for the network service's request sender.
 */
final class NetworkManager {
    static PacketHandler getHandler() {
        return NetworkService.getInstance();
    }
}
