/*
 * Supplies RxJava schedulers for Android: the main looper thread for UI work and the shared IO
 * pool.
 */
package app.keychain

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AndroidSchedulerProvider : SchedulerProvider {
    override fun getMainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()
    override fun getIoScheduler(): Scheduler = Schedulers.io()
}
