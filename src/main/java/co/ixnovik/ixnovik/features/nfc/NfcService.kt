/*
 * Unlocks a sticker's door in a foreground service. createIntent packs the request as
 * NfcCredentials holding either an event configuration id or a BLE name. onStartCommand goes
 * foreground, then in the main scope waits for Bluetooth if the prerequisite check reports it
 * disabled. It then unlocks and either vibrates or logs and posts a failure notice, and finally
 * leaves the foreground and stops for that start id. onDestroy cancels the scope, which also
 * cancels any unlock still running.
 */
package co.ixnovik.ixnovik.features.nfc

import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import app.data.key.KeyRepository
import app.deviceevent.DeviceEventRepository
import app.domain.interactor.GetHardwareMacAddress
import app.domain.interactor.UnlockDoor
import app.logging.Logger
import arrow.core.Either
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.core.platform.NotificationChannels
import co.ixnovik.ixnovik.features.home.PrerequisiteManager
import co.ixnovik.ixnovik.features.home.PrerequisiteStatus
import dagger.android.AndroidInjection
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

/**
 * Opens the door of an NFC sticker over BLE while a notification shows it: by the sticker's event
 * configuration and the lock's known MAC address, else by the lock's BLE name. Bluetooth is
 * turned on first when it is off. A success vibrates; a failure is told in a notification.
 */
class NfcService : Service() {

    @Inject lateinit var bluetoothController: BluetoothController
    @Inject lateinit var deviceEventRepository: DeviceEventRepository
    @Inject lateinit var getHardwareMacAddress: GetHardwareMacAddress
    @Inject lateinit var keyRepository: KeyRepository
    @Inject lateinit var logger: Logger
    @Inject lateinit var notificationManager: NotificationManager
    @Inject lateinit var prerequisiteManager: PrerequisiteManager
    @Inject lateinit var unlockDoor: UnlockDoor
    @Inject lateinit var vibrator: Vibrator

    /**
     * Main-thread scope: the notification, foreground and vibrator calls after each await run on
     * the main thread, while the awaits suspend instead of blocking it.
     */
    private val scope = MainScope()

    companion object {
        private const val KEY_CREDENTIALS = "nfc_credentials"
        // The running and failure notices use separate ids, so the failure notice stays after
        // stopForeground(true) removes the running one.
        private const val NOTIFICATION_ID = 4712
        private const val FAILURE_NOTIFICATION_ID = 4713

        // Exactly one of the two credential fields is filled, chosen by the request subtype:
        // ByConfiguration gives (eventConfigurationId, null), ByBleName gives (null, bleName).
        fun createIntent(context: Context, request: NfcEvent.NfcEventRequest): Intent =
            Intent(context, NfcService::class.java).putExtra(KEY_CREDENTIALS, when (request) {
                is NfcEvent.NfcEventRequest.ByConfiguration -> NfcCredentials(request.eventConfigurationId, null)
                is NfcEvent.NfcEventRequest.ByBleName -> NfcCredentials(null, request.bleName)
            })
    }

    override fun onCreate() {
        super.onCreate()
        // Injection runs before onStartCommand, which uses the injected fields.
        AndroidInjection.inject(this)
    }

    private fun notification(text: Int) =
        NotificationCompat.Builder(this, NotificationChannels.ChannelNfcStatus)
            .setSmallIcon(R.drawable.ic_ixnovik_borderless)
            .setContentTitle(getString(R.string.channel_nfc))
            .setContentText(getString(text))
            .build()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, or one without credentials, returns here without going foreground or
        // starting any work.
        val credentials = intent?.getParcelableExtra<NfcCredentials>(KEY_CREDENTIALS) ?: return START_NOT_STICKY
        // Goes foreground before any suspending work starts, with the running notice.
        startForeground(NOTIFICATION_ID, notification(R.string.nfc_unlock_running))
        scope.launch {
            if (prerequisiteManager.check().await() == PrerequisiteStatus.BLE_DISABLED) {
                // Suspends until BluetoothController.enable calls its callback; the unlock only
                // starts after that.
                suspendCoroutine<Unit> { done -> bluetoothController.enable { done.resume(Unit) } }
            }
            val result = unlock(credentials)
            // Only a Right counts as success; a Left and a null result, when no door could be
            // resolved, both take the failure branch.
            if (result is Either.Right) {
                @Suppress("DEPRECATION")
                vibrator.vibrate(300)
            } else {
                // A Left logs its SessionState; a null result logs "no key".
                logger.logWarning("NFC unlock failed: ${(result as? Either.Left)?.a ?: "no key"}")
                notificationManager.notify(FAILURE_NOTIFICATION_ID, notification(R.string.nfc_unlock_failed))
            }
            stopForeground(true)
            // stopSelf(startId) stops the service only when no later start has arrived since this
            // one.
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    /**
     * Example for ByBleName credentials (null, "X"): the eventId of the first key whose bleName is
     * "X" is taken. If a MAC is known for that id, nfcUnlock runs on that device. If no key
     * matches or no MAC is known, the first device event found by "X" is unlocked instead.
     * ByConfiguration credentials without a known MAC have no BLE name to fall back on, so the
     * result is null.
     */
    private suspend fun unlock(credentials: NfcCredentials): Either<SessionState, UnlockDoor.Verified>? {
        val eventConfigId = credentials.eventConfigurationId
            ?: keyRepository.findWhere { it.bleName == credentials.bleName }.firstOrNull()?.eventId
        val mac = eventConfigId?.let { getHardwareMacAddress(it) }
        if (eventConfigId != null && mac != null) {
            // getRemoteDevice builds the device object straight from the MAC address, without a
            // scan.
            return unlockDoor.nfcUnlock(eventConfigId, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).await()
        }
        val access = credentials.bleName?.let { deviceEventRepository.getByBleName(it, null).await().firstOrNull() }
        return access?.let { unlockDoor.unlock(it).await() }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
