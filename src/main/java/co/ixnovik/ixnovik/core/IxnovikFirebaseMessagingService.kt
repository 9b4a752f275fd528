/*
 * Firebase Cloud Messaging service: a new token is passed to locationSettingsGate.onTokenChanged,
 * and a received message triggers an access sync while a user is signed in, then posts the
 * message's notification part, if it has one.
 */
package co.ixnovik.ixnovik.core

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import app.data.accesssynchronizer.AccessSynchronizer
import app.keychain.SchedulerProvider
import app.logging.Logger
import app.session.SessionProvider
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.core.platform.NotificationChannels
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import dagger.android.AndroidInjection

/**
 * Push from the app's server (manifest, MESSAGING_EVENT): a new token is registered with the
 * server; a message refreshes the signed-in user's access and shows its notification, if it has
 * one, on the push channel.
 */
class IxnovikFirebaseMessagingService : FirebaseMessagingService() {

    lateinit var accessSynchronizer: AccessSynchronizer
    lateinit var diagnosticDispatcher: DiagnosticDispatcher
    lateinit var gson: Gson
    lateinit var logger: Logger
    lateinit var notificationManager: NotificationManager
    lateinit var locationSettingsGate: LocationSettingsGate
    lateinit var schedulerProvider: SchedulerProvider
    lateinit var sessionProvider: SessionProvider

    override fun onCreate() {
        // Fields are written before super.onCreate, so they are set before any message callback;
        // AndroidInjection finds the injector through the application's HasAndroidInjector and
        // throws if none is bound for this class.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        locationSettingsGate.onTokenChanged(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        logger.logDebug("Push message: " + gson.toJson(message.data))
        // A null session token means no signed-in user: the message is logged but neither syncs
        // nor notifies.
        if (sessionProvider.getToken() == null) return
        accessSynchronizer.triggerSync(RefreshReason.PUSH_NOTIFICATION)
        // Data-only messages stop here after the sync. Notification messages that arrive while the
        // app is in the background are shown by the system and do not reach this method.
        val notification = message.notification ?: return
        // The id is the hash of messageId, so a repeated id replaces its earlier notification and
        // every message without an id maps to 0 and replaces the last one. On Android 8 and later
        // the notification only appears if the push channel exists.
        notificationManager.notify(
            message.messageId.hashCode(),
            NotificationCompat.Builder(this, NotificationChannels.ChannelPush)
                .setSmallIcon(R.drawable.ic_ixnovik_borderless)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setAutoCancel(true)
                .build()
        )
    }
}
