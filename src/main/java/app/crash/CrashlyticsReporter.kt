/*
 * Forwards each reported throwable to Firebase Crashlytics as a recorded non-fatal exception.
 */
package app.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsReporter : CrashReporter {

    override fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
