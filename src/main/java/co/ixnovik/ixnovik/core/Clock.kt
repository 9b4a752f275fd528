package co.ixnovik.ixnovik.core

import android.os.SystemClock

/** The device's clocks: wall time and time since boot, in milliseconds. */
object Clock {
    fun now(): Long = System.currentTimeMillis()

    fun millis(): Long = now()

    fun uptime(): Long = SystemClock.elapsedRealtime()
}
