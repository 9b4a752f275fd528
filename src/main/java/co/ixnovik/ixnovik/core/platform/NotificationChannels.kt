/*
 * Registers the app's notification channels on Android 8.0 and later, the versions where channels
 * exist; both public methods return early on older versions. createAppChannels registers the push,
 * wall-reader and NFC channels in one call. createScenarioChannels registers the scenario channel
 * separately, so callers decide when each group appears. The private builders only construct
 * NotificationChannel objects, and nothing is registered until the list reaches
 * createNotificationChannels.
 */
package co.ixnovik.ixnovik.core.platform

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import co.ixnovik.ixnovik.R

class NotificationChannels(
    private val context: Context,
    private val notificationManager: NotificationManager
) {
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNfcChannel(): NotificationChannel {
        // This channel is built directly rather than through createChannel, so its badge setting
        // stays at the system default. High importance lets its alerts appear as heads-up
        // notifications.
        return NotificationChannel(
            ChannelNfcStatus,
            context.getString(R.string.channel_nfc),
            NotificationManager.IMPORTANCE_HIGH
        )
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createPushChannel(): NotificationChannel {
        return createChannel(ChannelPush, context.getString(R.string.channel_push))
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun buildScenarioChannel(): NotificationChannel {
        // Uses a literal name instead of a string resource and, like the NFC channel, keeps the
        // default badge setting.
        return NotificationChannel(ChannelScenario, "Scenario", NotificationManager.IMPORTANCE_LOW)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createWallReaderRunningChannel(): NotificationChannel {
        return createChannel(
            ChannelWallReaderRunning,
            context.getString(R.string.channel_wall_reader_enabled),
            NotificationManager.IMPORTANCE_MIN
        )
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createWallReaderChannel(): NotificationChannel {
        return createChannel(
            ChannelWallReader,
            context.getString(R.string.channel_wall_reader),
            NotificationManager.IMPORTANCE_LOW
        )
    }

    /**
     * Shared builder that turns off the launcher badge. Importance defaults to IMPORTANCE_DEFAULT,
     * which is what the push channel gets.
     */
    private fun createChannel(
        id: String,
        name: String,
        importance: Int = NotificationManager.IMPORTANCE_DEFAULT
    ): NotificationChannel {
        val channel = NotificationChannel(id, name, importance)
        channel.setShowBadge(false)
        return channel
    }

    fun createAppChannels() {
        // NotificationChannel exists only from API 26, and returning here keeps the builders from
        // running on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        // Once a channel id exists on a device, the system keeps the user's settings for it.
        // Raising importance here therefore does not change channels that are already created.
        notificationManager.createNotificationChannels(
            listOf(
                createPushChannel(),
                createWallReaderRunningChannel(),
                createWallReaderChannel(),
                createNfcChannel()
            )
        )
    }

    fun createScenarioChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        notificationManager.createNotificationChannels(
            listOf(
                buildScenarioChannel()
            )
        )
    }

    companion object {
        /**
         * Notifications must be posted with these exact ids. Renaming an id creates a new channel
         * and leaves the old one in the user's settings.
         */
        const val ChannelPush = "ixnovik_push"
        const val ChannelNfcStatus = "ChannelNfcStatus"
        const val ChannelScenario = "ChannelScenario"
        const val ChannelWallReaderRunning = "ChannelWallReaderRunning"
        const val ChannelWallReader = "ChannelWallReader"
    }
}
