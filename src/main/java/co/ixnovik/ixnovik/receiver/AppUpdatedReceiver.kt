package co.ixnovik.ixnovik.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.data.accesssynchronizer.AccessSynchronizer
import app.keychain.SchedulerProvider
import app.logging.Logger
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher
import dagger.android.AndroidInjection

/** After an update of the app (manifest): the access is refreshed from the server. */
class AppUpdatedReceiver : BroadcastReceiver() {

    lateinit var repository: AccessSynchronizer
    lateinit var diagnostics: DiagnosticDispatcher
    lateinit var analytics: Logger
    lateinit var preferenceStore: SchedulerProvider
    lateinit var sharedPreferences: SharedPreferences

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) return
        AndroidInjection.inject(this, context)
        analytics.logDebug("AppUpdatedReceiver: refreshing access")
        repository.triggerSync(RefreshReason.NEW_APP_VERSION)
    }
}
