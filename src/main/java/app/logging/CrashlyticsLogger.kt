/*
 * Logger that routes each call to Firebase Crashlytics, to Rollbar, to both or to neither,
 * depending on the method. Crashlytics is fetched once as its shared instance when the logger is
 * built. The Rollbar client is supplied by the caller. Info messages and reported errors reach
 * both services, while plain debug and warning text stays in the Crashlytics log only.
 */
package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rollbar.android.Rollbar

class CrashlyticsLogger(
    private val rollbar: Rollbar
) : Logger {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun logDebug(message: String) {
        crashlytics.log(message)
    }

    override fun logWarning(message: String) {
        crashlytics.log(message)
    }

    override fun logInfo(message: String) {
        rollbar.info(message)
        crashlytics.log(message)
    }

    override fun logDebugToRollbar(message: String) {
        rollbar.debug(message)
    }

    override fun logToCrashlytics(message: String) {
        crashlytics.log(message)
    }

    /**
     * Reaches both services, while recordException below sends the same throwable to Crashlytics
     * alone.
     */
    override fun reportError(throwable: Throwable) {
        rollbar.error(throwable)
        crashlytics.recordException(throwable)
    }

    override fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    override fun logNoOp(message: String) {
        // Ничего не делаем
    }
}
