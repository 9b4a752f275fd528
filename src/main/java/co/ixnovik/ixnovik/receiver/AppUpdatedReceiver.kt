package co.ixnovik.ixnovik.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import app.data.accesssynchronizer.AccessSynchronizer
import app.keychain.SchedulerProvider
import app.logging.Logger
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher
import co.ixnovik.ixnovik.features.beacon.BeaconService
import dagger.android.AndroidInjection

/** After an update of the app (manifest): the access is refreshed from the server and
 * the wall reader restarted where it was on. */
class AppUpdatedReceiver : BroadcastReceiver() {

    lateinit var accessSynchronizer: AccessSynchronizer
    lateinit var diagnostics: DiagnosticDispatcher
    lateinit var logger: Logger
    lateinit var schedulerProvider: SchedulerProvider
    lateinit var sharedPreferences: SharedPreferences

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) return
        AndroidInjection.inject(this, context)
        logger.logDebug("AppUpdatedReceiver: refreshing access")
        accessSynchronizer.triggerSync(RefreshReason.NEW_APP_VERSION)
        if (sharedPreferences.getBoolean("pref_use_beacon", false)) ContextCompat.startForegroundService(context, BeaconService.createStartIntent(context))
    }
}
