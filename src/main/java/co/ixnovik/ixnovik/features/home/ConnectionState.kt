package co.ixnovik.ixnovik.features.home

/**
 * State of a connection attempt.
 */
enum class ConnectionState {
    /**
     * Declaration order fixes the ordinals, so reordering changes ordinal-based comparisons.
     */
    IDLE,
    CONNECTING,
    CONNECT_SUCCESS,
    CONNECT_FAILED
}
