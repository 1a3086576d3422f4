package encode;

/**
 * The session's cached data; tearing the session down drops it.
 */
final class Cache {
    static Cache current;
}
