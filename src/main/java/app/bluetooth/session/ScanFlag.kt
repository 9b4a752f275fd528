/*
 * Shared process-wide boolean flag, atomic so threads can read and set it without locking.
 */
package app.bluetooth.session

import java.util.concurrent.atomic.AtomicBoolean

object ScanFlag {
    val flag = AtomicBoolean(false)
}
