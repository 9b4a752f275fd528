/*
 * Drives the add-door flow through the screens against a RestServer. `installer()` opens the
 * Places list, taps the row holding the add label and opens the activity that tap starts.
 * `doorForm()` then types a hardware code and waits for the add-door action to appear. Each test
 * fills fields and checks one of three results: what the server received, the error on a field, or
 * the message in a dialog. `startFresh` before each test and `stop` after it bracket every run.
 */
package co.ixnovik.ixnovik

import android.app.Activity
import android.widget.TextView
import android.app.Dialog
import co.ixnovik.ixnovik.features.installer.AddDoorActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.RestServer

/**
 * Add a door: Places' "Add a door" opens the installer for the place, which finds the
 * hardware by its code, creates the door on the server and says the door was added.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AddDoorTest {
    /**
     * Port 0 lets the system pick a free port; JUnit makes a new instance for each test, so each
     * test gets its own server.
     */
    private val server = RestServer().start(0)

    @Before
    fun start() = startFresh(server)

    @After
    fun stop() = server.stop()

    private fun installer(): Activity {
        val list = places()
        // `findContainingItemView` climbs from the label to its list row, so the row's own click
        // handler runs.
        list.findContainingItemView(find(list, list.context.getString(R.string.places_item_add_label))!!)!!.performClick()
        // `open` builds the activity Places asked to start; the check fails the test if any other
        // screen came up.
        return open(shadowOf(list.context as Activity).nextStartedActivity).also { assertTrue(it is AddDoorActivity) }
    }

    /**
     * `single` fails unless exactly one layout carries that hint.
     */
    private fun field(activity: Activity, hint: Int) =
        views(activity.window.decorView).filterIsInstance<TextInputLayout>().single { it.hint == activity.getString(hint) }

    private fun type(activity: Activity, hint: Int, text: String) = field(activity, hint).editText!!.setText(text)

    /** The installer at its door form, once the hardware code E5F6 is found. */
    private fun doorForm(): Activity {
        val installer = installer()
        type(installer, R.string.select_hardware_code, "E5F6")
        click(installer, R.string.select_hardware_action)
        // The action button appears only once the code lookup has returned, so the looper is run
        // until it shows.
        await { find(installer.window.decorView, installer.getString(R.string.add_door_action)) }
        return installer
    }

    @Test
    fun aHardwareCodeGivesANewDoorInThePlace() {
        val installer = doorForm()
        type(installer, R.string.add_door_name, "Back door")
        type(installer, R.string.add_door_activation_time, "5")
        click(installer, R.string.add_door_action)

        await { find(installer.window.decorView, installer.getString(R.string.door_added_name_suffix)) }
        assertTrue(find(installer.window.decorView, "Back door")!!.isShown)
        // `single` also proves the form posted exactly one configuration.
        val door = server.received("event-configurations").single()
        assertEquals("Back door", door["name"].asString)
        assertEquals("hw-new-e5f6", door["hardware"].asJsonObject["id"].asString)
    }

    @Test
    fun anActivationTimeTooLargeForANumberCountsAsUnset() {
        val installer = doorForm()
        // Eleven nines are more than Int's maximum of 2147483647; the test expects the
        // activation-time error for that value.
        type(installer, R.string.add_door_activation_time, "99999999999")
        // No server call is involved here, so one looper pass is enough.
        idle()
        assertEquals(installer.getString(R.string.add_door_error_activation_time),
            field(installer, R.string.add_door_activation_time).error.toString())
    }

    @Test
    fun anUnknownCodeShowsTheServersMessage() {
        val installer = installer()
        type(installer, R.string.select_hardware_code, "ZZZZ")
        click(installer, R.string.select_hardware_action)
        // The dialog opens only after the server replies; until then the cast gives null and
        // `await` keeps polling.
        val dialog = await { ShadowDialog.getLatestDialog() as Dialog? }
        assertEquals("No hardware named ZZZZ", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
