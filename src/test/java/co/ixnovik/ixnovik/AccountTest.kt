/*
 * Drives the app's activities from launch, with a RestServer started for each test, and checks
 * both the screens and what the server stored. Each step takes the next started intent from the
 * previous screen and opens it, so screens appear in the order the app starts them. The private
 * helpers find fields by hint, entries of the Settings tab by key and the latest dialog, and they
 * idle the main looper after each action. Robolectric loads the application lazily for this class.
 */
package co.ixnovik.ixnovik

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.viewpager2.widget.ViewPager2
import co.ixnovik.ixnovik.data.local.IxnovikDatabase
import co.ixnovik.ixnovik.features.home.MainActivity
import co.ixnovik.ixnovik.features.login.LoginActivity
import co.ixnovik.ixnovik.features.tos.TosActivity
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.RestServer

/**
 * Set profile, terms of service, sign out and change password from the launcher,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountTest {
    /**
     * A new server on a free port for each test instance, bracketed by the start and stop methods
     * below.
     */
    private val server = RestServer().start(0)

    @Before
    fun start() = startFresh(server)

    @After
    fun stop() = server.stop()

    @Test
    fun bobCompletesHisProfileAndTheServerHasHisPasswordAndTheAcceptedTerms() {
        val login = open(launch())
        // The account that signs in here is sent to the profile screen next.
        signIn(login, "bob@example.com", "bob-pass-2")
        val profile = open(await { shadowOf(login).nextStartedActivity })
        type(profile, R.string.set_profile_last_name, "Berg")
        type(profile, R.string.set_profile_password, "bob-pass-new")
        // The profile screen has exactly one checkbox, and ticking it is what later shows as
        // accepted terms on the server.
        views(profile.window.decorView).filterIsInstance<CheckBox>().single().performClick()
        // Saving without a first name shows the first-name error and sends nothing to set-profile.
        click(profile, R.string.set_profile_save)
        assertEquals(profile.getString(R.string.set_profile_name_first_error), field(profile, R.string.set_profile_first_name).error.toString())
        assertTrue(server.received("account/set-profile").isEmpty())

        type(profile, R.string.set_profile_first_name, "Bob")
        click(profile, R.string.set_profile_save)
        // Once the first name is filled in, saving leads to the main screen.
        assertMain(open(await { shadowOf(profile).nextStartedActivity }))
        val bob = server.user("bob@example.com")
        // The server's stored user now holds the new password and the accepted terms.
        assertEquals("bob-pass-new", bob["password"].asString)
        assertTrue(bob["tosAccepted"].asBoolean)
    }

    @Test
    fun termsToAcceptAreShownAndAcceptTellsTheServer() {
        val terms = termsOfAlice()
        click(terms, R.string.tos_accept)
        // After accepting, await polls until the proceed control is shown.
        await { find(terms.window.decorView, terms.getString(R.string.tos_proceed))?.takeIf { it.isShown } }
        assertTrue(server.user("alice@example.com")["tosAccepted"].asBoolean)
    }

    @Test
    fun decliningTheTermsSignsOut() {
        val terms = termsOfAlice()
        // Declining finishes the terms screen and posts a logout, and a new launch then opens
        // Login.
        click(terms, R.string.tos_decline)
        await { terms.isFinishing.takeIf { it } }
        assertTrue(server.requests().any { it.startsWith("POST account/logout-handler") })
        assertTrue(open(launch()) is LoginActivity)
    }

    @Test
    fun signingOutInSettingsTellsTheServerClearsTheKeysAndShowsLogin() {
        val main = signedIn()
        // Keys are awaited first, since the sync after sign-in fills them asynchronously; sign-out
        // must then leave the table empty.
        await { keys().takeIf { it.isNotEmpty() } }
        val login = signOut(main)
        assertTrue(server.requests().any { it.startsWith("POST account/logout-handler") })
        assertTrue(keys().isEmpty())
        // Signing in again from the Login screen that sign-out opened reaches Main.
        signIn(login, "alice@example.com", "alice-pass-1")
        assertMain(open(await { shadowOf(login).nextStartedActivity }))
    }

    @Test
    fun aMismatchOrAWrongCurrentPasswordShowsItsMessage() {
        val main = signedIn()
        // A new password that differs from its confirmation shows the validation message at once,
        // with no server call to wait for.
        changePassword(main, "alice-pass-1", "alice-pass-9", "alice-pass-8")
        assertEquals(main.getString(R.string.profile_password_change_validation_not_matching), message())
        // A wrong current password shows the mismatch title only after the server replies, and the
        // server's stored password is unchanged.
        changePassword(main, "wrong-pass", "alice-pass-9", "alice-pass-9")
        await { message().takeIf { it == main.getString(R.string.profile_password_change_error_mismatch_title) } }
        assertEquals("alice-pass-1", server.user("alice@example.com")["password"].asString)
    }

    @Test
    fun aChangedPasswordSignsIn() {
        val main = signedIn()
        changePassword(main, "alice-pass-1", "alice-pass-9", "alice-pass-9")
        // The new password is awaited on the server before signing out.
        await { server.user("alice@example.com")["password"].asString.takeIf { it == "alice-pass-9" } }
        val login = signOut(main)
        signIn(login, "alice@example.com", "alice-pass-9")
        assertMain(open(await { shadowOf(login).nextStartedActivity }))
    }

    /**
     * Reads the first emission of the key table from the app's database.
     */
    private fun keys() = runBlocking { IxnovikDatabase.getInstance(RuntimeEnvironment.getApplication()).keyDao().observeKeys().first() }

    /** Alice with terms still to accept signs in; Main shows the terms. */
    private fun termsOfAlice(): Activity {
        // Marks the first user in the server's data as having terms to accept before sign-in, so
        // Main opens the terms screen.
        server.edit { it["users"].asJsonArray[0].asJsonObject.addProperty("tosAccepted", false) }
        return started(signedIn(), TosActivity::class.java)
    }

    /** The next screen of that type the activity starts (Main also starts its first tutorial). */
    private fun started(from: Activity, type: Class<out Activity>) =
        open(await { shadowOf(from).nextStartedActivity?.takeIf { it.component!!.className == type.name } })

    private fun signOut(main: Activity): Activity {
        tap(main, "pref_sign_out")
        return started(main, LoginActivity::class.java)
    }

    private fun changePassword(main: Activity, current: String, new: String, again: String) {
        tap(main, "pref_password")
        // The latest dialog is the change-password alert that the preference has just opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.change_password_current)!!.setText(current)
        dialog.findViewById<EditText>(R.id.change_password_new)!!.setText(new)
        dialog.findViewById<EditText>(R.id.change_password_confirm)!!.setText(again)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the click's work on the main looper before the caller reads the message.
        idle()
    }

    /** The message of the latest alert; null while the progress dialog is the latest. */
    private fun message() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Taps an entry of the Settings tab. */
    private fun tap(main: Activity, key: String) {
        // Page 2 of the pager is the Settings tab.
        main.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 2
        idle()
        // Only the resumed preference fragment is the one on screen; the pager may keep others.
        val settings = (main as MainActivity).supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single { it.isResumed }
        settings.findPreference<Preference>(key)!!.performClick()
        idle()
    }

    /** A field by its hint, which the screen marks as required. */
    private fun field(activity: Activity, hint: Int): TextInputLayout =
        views(activity.window.decorView).filterIsInstance<TextInputLayout>().first { it.hint.toString().startsWith(activity.getString(hint)) }

    /**
     * editText!! fails if the layout holds no EditText.
     */
    private fun type(activity: Activity, hint: Int, text: String) = field(activity, hint).editText!!.setText(text)
}
