package co.ixnovik.ixnovik.features.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonArray
import app.data.DataStack
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.IxnovikApplication
import java.time.Duration
import lock.StandInLock
import org.junit.After
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Door details: the screen, injected by the app's component, shows the synced key's
 * schedule status and uploads the schedule to the stand-in lock; to a user who may activate the
 * door it shows the activation section, whose test unlock opens the lock and whose Activate reaches
 * the server.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockConfigActivityTest {
    private val stack = DataStack()

    @After
    fun stop() = stack.server.stop()

    private val app = stack.app as IxnovikApplication
    private val lock = StandInLock("A1B2", ByteArray(16) { (it * 0x11).toByte() })

    /** Alice's door details of the Main entrance, with her keys synced and its stand-in lock on. */
    private fun openDetails(): View {
        stack.aliceReadyToScan()
        lock.start()
        return Robolectric.buildActivity(UnlockConfigActivity::class.java,
            Intent(app, UnlockConfigActivity::class.java).putExtra("key_target_ble_name", "A1B2")).setup().get().window.decorView
    }

    @Test
    fun showsTheScheduleStatusAndUploadsTheSchedule() {
        val root = openDetails()
        waitFor { root.find(app.getString(R.string.unlock_config_schedule_status_schedule_available)) }
        assertEquals("Main entrance", root.findAll { it is Toolbar }.filterIsInstance<Toolbar>().single().title)

        root.find(app.getString(R.string.unlock_config_schedule_upload))!!.performClick()

        waitFor { root.find(app.getString(R.string.unlock_config_schedule_status_ok)) }
        assertEquals(listOf("time", "schedule", "schedule"), lock.received().map { it.kind })
    }

    @Test
    fun aUserWhoMayActivateTestsTheUnlockAndActivatesTheDoor() {
        // A lock not yet activated, in a keychain open at every hour so that the test unlock is let through.
        stack.server.edit { state ->
            state.getAsJsonArray("keychains")[0].asJsonObject.add("securityLevel", JsonArray().apply { repeat(7) { add("1".repeat(24)) } })
            state.getAsJsonArray("hardware").map { it.asJsonObject }.single { it["id"].asString == "hw-harbour-main" }.run {
                addProperty("activated", false)
                addProperty("activationReported", false)
            }
        }
        val root = openDetails()
        waitFor { root.find(app.getString(R.string.activate_door_status_test_unlock)) }
        assertTrue(root.find(app.getString(R.string.activate_door_measure_signal))!!.isShown)

        root.find(app.getString(R.string.activate_door_test_unlock))!!.performClick()
        waitFor { root.find(app.getString(R.string.activate_door_status_needs_confirmation)) }
        assertArrayEquals(byteArrayOf(5, 1), lock.received().single().reply)

        root.find(app.getString(R.string.activate_door_activate))!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.activate_door_activate_door_success) } }
        assertTrue(stack.server.requests().toString(), stack.server.requests().any { it.startsWith("PUT hardware/hw-harbour-main/activation ") })
    }

    private fun View.findAll(match: (View) -> Boolean): List<View> =
        listOf(this).filter(match) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findAll(match) } } ?: emptyList())

    private fun View.find(text: String): View? =
        findAll { it is TextView && it.visibility == View.VISIBLE && it.text.toString() == text }.firstOrNull()

    /** The use cases work on the io scheduler, the BLE callbacks and bindings on the main looper. */
    private fun waitFor(check: () -> Any?) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check() != null) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }
}
