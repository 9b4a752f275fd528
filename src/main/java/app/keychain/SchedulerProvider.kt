/*
 * Lets callers get main-thread and IO schedulers without depending on a concrete implementation.
 */
package app.keychain

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun getMainThreadScheduler(): Scheduler
    fun getIoScheduler(): Scheduler
}
