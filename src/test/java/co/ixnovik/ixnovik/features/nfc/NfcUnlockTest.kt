package co.ixnovik.ixnovik.features.nfc

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import app.data.DataStack
import app.deviceevent.DeviceEventRepository
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.IxnovikApplication
import co.ixnovik.ixnovik.data.local.IxnovikDatabase
import java.time.Duration
import lock.StandInLock
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * NFC sticker unlock: the sticker link that WriteNfcActivity writes opens NfcActivity,
 * which hands the door to NfcService, which opens the stand-in lock over BLE and vibrates.
 */
@RunWith(RobolectricTestRunner::class)
class NfcUnlockTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own stack and server.
     */
    private val stack = DataStack()
    private val app = stack.app as IxnovikApplication

    /**
     * Each try advances the main looper by 50 ms; takeIf turns a false check into null, so the
     * polled value is non-null only once the check holds.
     */
    private fun idleUntil(check: () -> Boolean) = stack.eventually {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        check().takeIf { it }
    }

    @After
    fun stop() = stack.server.stop()

    @Test
    fun aStickerTapOpensItsDoor() {
        val lock = stickerDoor()
        // The link carries "C3D4", the BLE name that stickerDoor gives the lock.
        val sticker = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.nfc_sticker_url, "C3D4")))
        assertArrayEquals(byteArrayOf(5, 1), tap(sticker, lock).reply)
    }

    @Test
    fun aStickerLinkByEventConfigurationOpensItsDoorAsAStickerUnlock() {
        val lock = stickerDoor()
        // This link names the event configuration, not the lock's BLE name.
        tap(Intent(Intent.ACTION_VIEW, Uri.parse("https://open.example/nfc?eventConfigurationId=ec-hillside-gate")), lock)
        // The log row is written asynchronously, so the table is polled until it has a row; each
        // row yields its trigger column.
        val triggers = stack.eventually {
            IxnovikDatabase.getInstance(app).openHelper.readableDatabase.query("SELECT `trigger` FROM event_log").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("nfcSticker"), triggers)
    }

    /** The Garden gate (open at every hour) with a sticker and a known lock address, its lock started. */
    private fun stickerDoor(): StandInLock {
        // single fails unless exactly one hardware entry has this id.
        stack.server.edit { state ->
            state.getAsJsonArray("hardware").map { it.asJsonObject }.single { it["id"].asString == "hw-hillside-gate" }.run {
                addProperty("hasNfcSticker", true)
                addProperty("hardwareBleMacAddress", "C8:5A:10:00:02:02")
            }
        }
        stack.aliceReadyToScan()
        // The lock decrypts with the AES key of the app's own loaded key, so both sides share it.
        val key = stack.provided<DeviceEventRepository>("deviceEventRepositoryProvider").loadDeviceEvents().blockingGet()
            .single { it.keychainInfo.id == "key-hillside-alice" }
        // The address replaces the lock's default, which is derived from its name, so that it
        // matches the hardwareBleMacAddress set above.
        val lock = StandInLock("C3D4", key.keychainInfo.aesKey).address("C8:5A:10:00:02:02")
        lock.start()
        return lock
    }

    /** The tag's link opens NfcActivity, which starts NfcService, which opens the lock and vibrates. */
    private fun tap(sticker: Intent, lock: StandInLock): StandInLock.Received {
        val activity = Robolectric.buildActivity(NfcActivity::class.java, sticker).setup().get()
        // NfcActivity finishes once it has handed the tap on.
        idleUntil { activity.isFinishing }
        // Robolectric only records started services, so the test creates NfcService itself from
        // the recorded intent.
        val unlock = shadowOf(app).nextStartedService
        assertEquals(NfcService::class.java.name, unlock.component!!.className)

        Robolectric.buildService(NfcService::class.java, unlock).create().startCommand(0, 1)
        // The test waits for both the lock's request and a vibration.
        idleUntil { lock.received().isNotEmpty() && shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds > 0 }
        return lock.received().single()
    }
}
