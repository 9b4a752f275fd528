package app.keychain

import k.b.t

/**
 * This class holds no state; every getter call invokes its factory again.
 */
class AndroidSchedulerProvider : SchedulerProvider {
    override fun getMainThreadScheduler(): t = k.b.z.b.a.a()
    override fun getIoScheduler(): t = k.b.h0.a.a()
}
