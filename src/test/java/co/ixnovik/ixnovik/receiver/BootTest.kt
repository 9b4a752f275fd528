package co.ixnovik.ixnovik.receiver

import android.content.Intent
import android.os.Looper
import app.data.DataStack
import co.ixnovik.ixnovik.features.beacon.BeaconService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Boot: BOOT_COMPLETED refreshes the access from the server and restarts the wall reader that was on. */
@RunWith(RobolectricTestRunner::class)
class BootTest {
    private val stack = DataStack()

    @After
    fun stop() = stack.server.stop()

    @Test
    fun aBootRefreshesAccessAndRestartsTheWallReader() {
        // Only read for its side effect; the value is unused.
        stack.component
        stack.signIn()
        // commit writes synchronously, so the preference is stored before the broadcast.
        stack.prefs.edit().putBoolean("pref_use_beacon", true).commit()

        stack.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Idling the main looper runs the boot receiver.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BeaconService::class.java.name, shadowOf(stack.app).nextStartedService.component!!.className)
        // The keychain request is sent asynchronously, so the server's request log is polled for
        // it.
        stack.eventually { stack.server.requests().firstOrNull { it.startsWith("GET account/keychain") && it.endsWith(" deviceBoot") } }
    }
}
