package co.ixnovik.ixnovik.core

import android.os.SystemClock

/**
 * Wall-clock time (now) and the monotonic time since boot (uptime), both in milliseconds.
 */
object Clock {
    fun now(): Long = System.currentTimeMillis()

    fun uptime(): Long = SystemClock.elapsedRealtime()
}
