package app.bluetooth.session

import java.util.concurrent.TimeUnit

data class Timeout(val duration: Long, val unit: TimeUnit) {
    /**
     * toMillis saturates at Long.MAX_VALUE, so large durations never throw here.
     */
    init {
        // The converted value is not kept.
        unit.toMillis(duration)
    }
}
