/*
 * Builds an UnlockTarget from the intent's data URI and finishes at once when there is none.
 * Otherwise NfcViewModel checks the sticker and reports through unlockStateLiveData. A request
 * starts NfcService as a foreground service and finishes. Failed posts a notice on the NFC status
 * channel and finishes. Completed hands this activity to IntentRouter.
 */
package co.ixnovik.ixnovik.features.nfc

import android.app.NotificationManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.AppForegroundHelper
import co.ixnovik.ixnovik.core.di.CoreScope
import co.ixnovik.ixnovik.core.platform.NotificationChannels
import co.ixnovik.ixnovik.navigation.IntentRouter

/**
 * Opened by an NFC sticker's link and shows nothing: checks the sticker's door against the user's
 * keys, then hands the unlock to [NfcService], tells in a notification that the keys do not allow
 * NFC, or routes a signed-out user to the start.
 */
class NfcActivity : ComponentActivity(), CoreScope {

    lateinit var appForegroundHelper: AppForegroundHelper
    lateinit var logger: Logger
    lateinit var navigator: IntentRouter
    lateinit var notificationManager: NotificationManager
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        /**
         * Differs from NfcService's running and failure ids, so this notice neither replaces them
         * nor is removed along with them.
         */
        private const val NOTIFICATION_ID = 4714
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null both when the intent carries no data and when fromUri gives no target.
        val target = intent.data?.let { UnlockTarget.fromUri(it) }
        if (target == null) {
            logger.logWarning("NFC sticker without a door: ${intent.data}")
            finish()
            return
        }
        val viewModel = ViewModelProvider(this, viewModelFactory)[NfcViewModel::class.java]
        viewModel.unlockStateLiveData.observe(this, Observer { event ->
            when (val state = event.take()) {
                is NfcEvent.NfcEventRequest -> {
                    // The service is started as a foreground service because the unlock runs after
                    // this activity has finished; NfcService calls startForeground at the start of
                    // onStartCommand.
                    ContextCompat.startForegroundService(this, NfcService.createIntent(this, state))
                    finish()
                }
                NfcEvent.NfcEventStatus.Failed -> {
                    notificationManager.notify(NOTIFICATION_ID, NotificationCompat.Builder(this, NotificationChannels.ChannelNfcStatus)
                        .setSmallIcon(R.drawable.ic_ixnovik_borderless)
                        .setContentTitle(getString(R.string.channel_nfc))
                        .setContentText(getString(R.string.nfc_unlock_not_allowed))
                        .build())
                    finish()
                }
                NfcEvent.NfcEventStatus.Completed -> navigator.navigate(this)
                // A null from take() means there is nothing to act on and is ignored.
                null -> Unit
            }
        })
        // Called after the observer is attached, so the first event from the check has an observer
        // waiting.
        viewModel.checkStickerContent(target)
    }
}
