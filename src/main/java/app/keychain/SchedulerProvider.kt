package app.keychain

import k.b.t

/**
 * Callers get their schedulers through this interface, so another implementation can supply
 * different ones.
 */
interface SchedulerProvider {
    fun getMainThreadScheduler(): t
    fun getIoScheduler(): t
}
