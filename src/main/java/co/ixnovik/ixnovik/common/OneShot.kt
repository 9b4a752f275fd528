package co.ixnovik.ixnovik.common

// Hands out its value once; later calls to take() return null.
class OneShot<out T>(val value: T) {
    private var consumed = false

    /**
     * The value stays readable through value after take().
     */
    fun take(): T? {
        if (consumed) {
            return null
        }
        consumed = true
        return value
    }
}
