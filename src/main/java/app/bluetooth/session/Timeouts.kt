/*
 * Holds global timeouts that any caller can reassign at runtime; both start at 11 seconds.
 */
package app.bluetooth.session

import java.util.concurrent.TimeUnit

object Timeouts {

    private val defaultTimeout = Timeout(
        11, TimeUnit.SECONDS
    )

    private val defaultRetryTimeout = Timeout(
        11, TimeUnit.SECONDS
    )

    var timeout = defaultTimeout

    var retryTimeout = defaultRetryTimeout
}
