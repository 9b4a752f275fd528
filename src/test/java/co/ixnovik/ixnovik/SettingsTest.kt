/*
 * Walks the Settings and Support tabs and a Settings tutorial after sign-in. `tap` moves Main's
 * pager to a tab, picks the resumed preference page and clicks a preference by its key. `started`
 * waits for a started activity of a given class, passing over any others, and opens it. The tests
 * then check stored preferences, toasts, what the server received and the tutorial's pager and
 * result.
 */
package co.ixnovik.ixnovik

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import co.ixnovik.ixnovik.features.home.MainActivity
import co.ixnovik.ixnovik.features.support.SupportActivity
import co.ixnovik.ixnovik.features.tutorial.TutorialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import server.RestServer

/** Settings, Support and the tutorials from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsTest {
    private val server = RestServer().start(0)

    @Before
    fun start() = startFresh(server)

    @After
    fun stop() = server.stop()

    @Test
    fun theNearbySwitchStoresItsSettingAndSendDiagnosticsShowsItsToast() {
        val main = signedIn()
        // Tab 2 is Settings, following the tab order `assertMain` checks: Unlock, Places,
        // Settings, Support.
        tap(main, 2, "pref_show_nearby_beacon")
        // The default passed here is false, so reading true shows the click stored the setting.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("pref_show_nearby_beacon", false))
        tap(main, 2, "debug_push_diagnostics")
        // The push reaches the server before the toast appears; `takeIf` ignores any other toast
        // shown meanwhile.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Diagnostics successfully pushed" } }
    }

    @Test
    fun supportSendsAProblemWithItsReasonButNotAnEmptyOne() {
        val main = signedIn()
        tap(main, 3, "support_issue")
        val support = started(main, SupportActivity::class.java)
        val description = support.findViewById<EditText>(R.id.support_body_input)!!
        // This first submit has an empty description.
        click(support, R.string.support_submit)
        assertEquals(support.getString(R.string.support_body_missing), description.error.toString())
        // The empty form must not reach the server at all.
        assertTrue(server.received("feedback").isEmpty())

        // The test expects spinner position 1 to be sent as `DOOR_IS_SLOW`.
        support.findViewById<Spinner>(R.id.support_reason_spinner)!!.setSelection(1)
        description.setText("The door takes ten seconds")
        click(support, R.string.support_submit)
        val sent = await { server.received("feedback").firstOrNull() }
        assertEquals("The door takes ten seconds", sent["description"].asString)
        assertEquals("DOOR_IS_SLOW", sent["reason"].asString)
    }

    @Test
    fun aTutorialFromSettingsWalksItsSlidesAndFinishes() {
        val main = signedIn()
        tap(main, 2, "pref_tutorial_wall_reader")
        val tutorial = started(main, TutorialActivity::class.java)
        val pager = tutorial.findViewById<ViewPager>(R.id.onboarding_view_pager)!!
        // Each slide's index is checked before its title is tapped, so every tap must advance the
        // pager by exactly one.
        for ((index, step) in listOf(R.string.tutorial_wall_reader_step1, R.string.tutorial_wall_reader_step2, R.string.tutorial_wall_reader_step3).withIndex()) {
            assertEquals(index, pager.currentItem)
            val title = find(tutorial.window.decorView, tutorial.getString(step))!!
            // The title text may not take clicks itself, so the click goes to the nearest ancestor
            // that has a listener.
            generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            idle()
        }
        click(tutorial, R.string.tutorial_wall_reader_action)
        assertTrue(tutorial.isFinishing)
        // Settings started this tutorial for a result, so a finished walk must report `RESULT_OK`.
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).resultCode)
    }

    /** The next screen of that type the activity starts (Main also starts its first tutorial). */
    private fun started(from: Activity, type: Class<out Activity>) =
        open(await { shadowOf(from).nextStartedActivity?.takeIf { it.component!!.className == type.name } })

    /** Taps an entry of a tab of Main. */
    private fun tap(main: Activity, tab: Int, key: String) {
        main.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = tab
        idle()
        // More than one preference page can be attached at once; only the page of the tab on
        // screen is resumed, and `single` fails if that is not exactly one.
        val page = (main as MainActivity).supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single { it.isResumed }
        // The `!!` fails the test if that tab has no preference with the key.
        page.findPreference<Preference>(key)!!.performClick()
        idle()
    }
}
