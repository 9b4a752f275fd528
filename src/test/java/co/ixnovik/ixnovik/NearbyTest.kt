package co.ixnovik.ixnovik

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.viewpager2.widget.ViewPager2
import co.ixnovik.ixnovik.core.di.AppModule
import co.ixnovik.ixnovik.core.di.PlatformServiceFactory
import co.ixnovik.ixnovik.features.home.BleDisabledFragment
import co.ixnovik.ixnovik.features.home.CustomMessageFragment
import co.ixnovik.ixnovik.features.home.MainActivity
import co.ixnovik.ixnovik.features.home.NearbyFragment
import co.ixnovik.ixnovik.features.home.NearbyViewModel
import co.ixnovik.ixnovik.features.home.UnlockFragment
import co.ixnovik.ixnovik.features.scenario.ScenarioService
import com.google.gson.JsonArray
import lock.StandInLock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.RestServer

/**
 * The Unlock tab, the custom message from Tools and a scenario run: from the launcher,
 * signed in as alice, through the instant-scan tutorial to the gate and the Nearby screen, with
 * stand-in locks advertising.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NearbyTest {
    private val server = RestServer().start(0)

    @Before
    fun start() {
        startFresh(server)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PlatformServiceFactory.providePermissionHelper(AppModule(), app).getPermissions())
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    @After
    fun stop() = server.stop()

    /** Signs in as alice and goes through the instant-scan tutorial the Unlock tab opens first. */
    private fun unlockTab(): MainActivity {
        val main = signedIn() as MainActivity
        val tutorial = await { shadowOf(main).nextStartedActivityForResult }
        open(tutorial.intent)
        shadowOf(main).receiveResult(tutorial.intent, Activity.RESULT_OK, null)
        idle()
        return main
    }

    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.fragments
        .filterIsInstance<UnlockFragment>().single().childFragmentManager.fragments.singleOrNull()

    /** A Nearby scan runs eleven seconds, longer than one await; a scenario run a minute and more. */
    private fun <T : Any> afterTheScan(awaits: Int = 2, check: () -> T?): T =
        (1 until awaits).firstNotNullOfOrNull { runCatching { await(check) }.getOrNull() } ?: await(check)

    /** The visible texts of a screen in order, a disabled button marked as such. */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is Button && !view.isEnabled -> listOf("${view.text} (disabled)")
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun bluetoothOffShowsTheGateAndTurningItOnShowsNearby() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val main = unlockTab()
        await { shown(main) as? BleDisabledFragment }
        click(main, R.string.ble_disabled_action)
        // The Bluetooth stack reports the adapter on.
        main.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        await { shown(main) as? NearbyFragment }
    }

    @Test
    fun nearbyListsTheDoorInRangeAsOpenableAndAClosedOneAsNot() {
        // The Garden gate opens at every hour; the office staff keychain (the Main entrance) at none.
        server.edit { state ->
            state.getAsJsonArray("keychains").map { it.asJsonObject }.single { it["id"].asString == "kc-harbour-staff" }
                .add("securityLevel", JsonArray().apply { repeat(7) { add("0".repeat(24)) } })
        }
        listOf("A1B2", "C3D4", "E5F6").forEach { StandInLock(it, ByteArray(16)).start() }
        val main = unlockTab()
        val nearby = await { shown(main) as? NearbyFragment }
        val rows = await { texts(nearby.requireView()).takeIf { "Main entrance" in it } }
        assertEquals(listOf("Doors you can open", "", "Garden gate", "Hillside Flats", "Unlock", "Other doors nearby"), rows.take(6))
        assertTrue(rows[6], rows[6].startsWith("Access expired"))
        assertEquals(listOf("Main entrance", "Harbour Office", "Unlock (disabled)"), rows.drop(7))
    }

    @Test
    fun aLockWithNoDoorOfAlicesIsCountedAndShownAsUnknown() {
        StandInLock("E5F6", ByteArray(16)).start()
        val main = unlockTab()
        val nearby = await { shown(main) as? NearbyFragment }
        val model = ViewModelProvider(nearby)[NearbyViewModel::class.java]
        assertEquals(1, afterTheScan { model.resultCount.value })
        assertTrue(find(nearby.requireView(), main.getString(R.string.unlock_unknown_nearby))!!.isShown)
    }

    @Test
    fun tappingUnlockOpensTheDoorAndItsEventLogReachesTheServer() {
        val lock = StandInLock("C3D4", "f0e1d2c3b4a5968778695a4b3c2d1e0f".chunked(2).map { it.toInt(16).toByte() }.toByteArray())
        lock.start()
        val main = unlockTab()
        val nearby = await { shown(main) as? NearbyFragment }
        afterTheScan { find(nearby.requireView(), "Garden gate") }
        // Tapped once the scan is over: its progress circle turns without end, which Robolectric's frames never get past.
        val model = ViewModelProvider(nearby)[NearbyViewModel::class.java]
        afterTheScan { model.takeIf { !it.scanning.get() } }
        click(main, R.string.unlock_result_item_action_unlock)
        assertEquals(listOf("delegate"), await { lock.received().takeIf { it.isNotEmpty() } }.map { it.kind })
        assertEquals(main.getString(R.string.nearby_unlock_success), await { ShadowToast.getTextOfLatestToast() })
        val log = await { server.received("event-logs").singleOrNull() }
        assertEquals(listOf("openDoor", "hw-hillside-gate", "true"), listOf("activity", "hardwareId", "status").map { log[it].asString })
    }

    @Test
    fun aCustomMessageFromToolsReachesTheLockAndItsReplyIsShown() {
        // The Unlock tab stays at its Bluetooth gate (the Nearby scan's progress circle turns without end, which
        // Robolectric's frames never get past); the lock switches the adapter on behind it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val main = unlockTab()
        await { shown(main) as? BleDisabledFragment }
        val lock = StandInLock("C3D4", ByteArray(16))
        lock.start()
        val tools = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, main.getString(R.string.home_tools), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        await { tools.takeIf { it.isShown } }.performClick()
        idle()
        main.findViewById<ListView>(R.id.setup_list)!!.performItemClick(null, 1, 1)
        val message = await { (shown(main) as? CustomMessageFragment)?.view }
        message.findViewById<EditText>(R.id.custom_message_device_input)!!.setText("C3D4")
        message.findViewById<EditText>(R.id.custom_message_dummy_input)!!.setText("20")
        find(message, "Send")!!.performClick()
        assertEquals(listOf("dummy"), await { lock.received().takeIf { it.isNotEmpty() } }.map { it.kind })
        val reply = await { message.findViewById<TextView>(R.id.custom_message_response)!!.text.toString().takeIf { it.isNotEmpty() } }
        assertTrue(reply, reply.startsWith("ConnectSuccess.Response(statusCode=OK"))
    }

    @Test
    fun aScenarioRunSendsItsReportToTheServer() {
        // At the Bluetooth gate, as above; the lock, with the Garden gate's key, switches the adapter on behind it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val main = unlockTab()
        await { shown(main) as? BleDisabledFragment }
        StandInLock("C3D4", "f0e1d2c3b4a5968778695a4b3c2d1e0f".chunked(2).map { it.toInt(16).toByte() }.toByteArray()).start()
        main.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 2
        idle()
        main.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single { it.isResumed }
            .findPreference<Preference>("debug_create_scenario")!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Runtime in minutes, the interval and timeouts in seconds, the retry delay in milliseconds.
        mapOf(R.id.scenario_ble_name_input to "C3D4", R.id.scenario_runtime_input to "1", R.id.scenario_interval_input to "1",
            R.id.scenario_discover_timeout_input to "10", R.id.scenario_response_timeout_input to "10",
            R.id.scenario_connect_timeout_input to "10", R.id.scenario_retry_attempts_input to "1", R.id.scenario_retry_delay_input to "500")
            .forEach { (id, text) -> dialog.findViewById<EditText>(id)!!.setText(text) }
        dialog.findViewById<Button>(R.id.scenario_action)!!.performClick()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(ScenarioService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // A run of its whole minute (a stopped one sends none) ends with the report of its unlocks.
        val report = afterTheScan(9) { server.received("scenarios").singleOrNull() }["report"].asJsonObject
        assertEquals("C3D4", report["hardware"].asJsonArray.single().asJsonObject["bleName"].asString)
        assertEquals(listOf(1L, 1L), listOf("runtime", "interval").map { report["configuration"].asJsonObject[it].asLong })
        assertEquals(0.0, report["failRate"].asDouble, 0.0)
        assertEquals(0, report["failStatusCodeDistribution"].asJsonArray.size())
    }
}
