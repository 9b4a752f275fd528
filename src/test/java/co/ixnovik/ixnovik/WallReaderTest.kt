/*
 * Runs the wall-reader path in one test. It makes one key beacon-enabled in the server data,
 * grants location and Bluetooth permissions through shadows, queues one iBeacon scan result and
 * starts a StandInLock. It then signs in, clicks the beacon switch in Settings and builds
 * BeaconService from the intent that click started. Finally it pauses and stops Main to leave the
 * app. It passes when a notification titled with the door name appears and the lock received
 * exactly one message with the expected reply.
 */
package co.ixnovik.ixnovik

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import androidx.viewpager2.widget.ViewPager2
import co.ixnovik.ixnovik.features.beacon.BeaconService
import co.ixnovik.ixnovik.features.home.MainActivity
import co.ixnovik.ixnovik.features.home.SettingsFragment
import java.nio.ByteBuffer
import java.time.Duration
import java.util.UUID
import lock.StandInLock
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothLeScanner
import server.RestServer

/**
 * Wall reader: switched on in Settings, BeaconService ranges the door readers' iBeacons
 * through the Kontakt stand-in once the app is left, opens the door of the closest one over BLE
 * and tells it in a notification.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WallReaderTest {
    /**
     * One server for each test instance, on a free port.
     */
    private val server = RestServer().start(0)

    @Before
    fun start() = startFresh(server)

    @After
    fun stop() = server.stop()

    @Test
    fun aDoorsBeaconOpensItAndTheNotificationNamesTheDoor() {
        // Alice's Garden gate key (open at every hour), made one the wall reader may open.
        server.edit { state ->
            state.getAsJsonArray("keychains").map { it.asJsonObject }.single { it["id"].asString == "kc-hillside-guest" }
                .getAsJsonArray("keys")[0].asJsonObject.addProperty("beaconEnabled", true)
        }
        val app = RuntimeEnvironment.getApplication()
        // Fine and background location, Bluetooth scan and connect are granted before the switch
        // is touched, so no permission dialog is involved.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // Sets the shadow's flag so that any check of location services finds them on.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // commit() writes the tutorial flag at once, before anything reads it, so whatever the app
        // gates on it is skipped.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("tutorial_wall_reader_seen", true).commit()
        // The lock answers to BLE name C3D4, and its 16-byte key comes from 32 hex characters
        // taken two per byte.
        val lock = StandInLock("C3D4", "f0e1d2c3b4a5968778695a4b3c2d1e0f".chunked(2).map { it.toInt(16).toByte() }.toByteArray())
        lock.start()
        // single() requires exactly one UUID in beacon_uuid, and the advertisement below is built
        // with that UUID so ranging can match it.
        val uuid = UUID.fromString(app.resources.getStringArray(R.array.beacon_uuid).single())
        // Queued on the shadow scanner before any scan starts, with major 202 and minor 2 written
        // into the advertisement.
        Shadow.extract<ShadowBluetoothLeScanner>(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).addScanResult(iBeacon(uuid, 202, 2))

        val login = open(launch())
        signIn(login, "alice@example.com", "alice-pass-1")
        // The controller is kept, not just the activity, so pause and stop can be driven later.
        val main = Robolectric.buildActivity(MainActivity::class.java, await { shadowOf(login).nextStartedActivity }).setup()
        val pager = main.get().findViewById<ViewPager2>(R.id.view_pager)!!
        // Page 2 holds SettingsFragment, and idle() lets the page and its fragment be created
        // before the lookup.
        pager.currentItem = 2
        idle()
        main.get().supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            .findPreference<SwitchPreference>("pref_use_beacon")!!.performClick()
        // nextStartedService hands out each started service once, and takeIf skips the others, so
        // polling goes on until one names BeaconService.
        val start = await { shadowOf(app).nextStartedService?.takeIf { it.component?.className == BeaconService::class.java.name } }
        // Robolectric does not run a started service by itself, so the service is built from the
        // captured intent and given flags 0 and startId 1.
        val service = Robolectric.buildService(BeaconService::class.java, start).create().startCommand(0, 1)

        // Back on the Unlock tab, the user leaves the app.
        pager.currentItem = 0
        idle()
        // Between pause and stop the main looper advances one second, so work delayed on pause can
        // run before the activity stops.
        main.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.stop()

        // The expected title is formatted from the app's own string with Garden gate, so it
        // follows the resource text.
        val opened = app.getString(R.string.notification_tag_open_done_title, "Garden gate")
        await { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == opened } }
        // single() fails unless the lock got exactly one message, so a repeated open is caught
        // too.
        assertArrayEquals(byteArrayOf(5, 1), lock.received().single().reply)
        // Destroys the service so its ranging does not outlast the test.
        service.destroy()
    }

    /** An iBeacon advertisement: Apple's manufacturer data with the UUID, major, minor and a tx power of -59 dBm. */
    private fun iBeacon(uuid: UUID, major: Int, minor: Int): ScanResult {
        // The 30 bytes are 9 header bytes, 16 for the UUID as two longs, 2 for major, 2 for minor
        // and 1 for tx power; ByteBuffer writes big-endian by default.
        val record = ByteBuffer.allocate(30).put(byteArrayOf(2, 0x01, 0x06, 26, 0xFF.toByte(), 0x4C, 0x00, 0x02, 0x15))
            .putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits)
            .putShort(major.toShort()).putShort(minor.toShort()).put((-59).toByte())
        // getRemoteDevice needs a well-formed address, and this fixed one is the reader's.
        val reader = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("D0:0D:00:00:02:02")
        // RSSI is -50, and the timestamp is the current elapsed time so the result reads as just
        // seen.
        return ScanResult(reader, ScanRecord.parseFromBytes(record.array()), -50, SystemClock.elapsedRealtimeNanos())
    }
}
