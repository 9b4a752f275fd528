/*
 * Drives the app through Robolectric from its launcher intent, with a RestServer on a free port
 * for each test instance that startFresh wires in before every test. Each test follows a user's
 * path: launch supplies the launcher intent, open turns an intent into the activity under test,
 * and signIn fills the login form. The await blocks return null until the screen, dialog or server
 * record they look for exists. Assertions check the UI as well as what the server received or the
 * local database holds.
 */
package co.ixnovik.ixnovik

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.ixnovik.ixnovik.data.local.IxnovikDatabase
import co.ixnovik.ixnovik.features.login.LoginActivity
import co.ixnovik.ixnovik.features.setprofile.SetProfileActivity
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import server.RestServer

/**
 * The start, sign in, forgot password and app links as a user meets them: the
 * manifest's Application and launcher, the app's own settings pointing it at the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {
    /**
     * start(0) takes any free port. JUnit builds a new instance for each test method, so each test
     * gets its own server.
     */
    private val server = RestServer().start(0)

    @Before
    fun start() = startFresh(server)

    /**
     * Stops this instance's server so its port is freed before the next test starts another.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun withNoUserTheLauncherOpensTheLoginScreen() {
        // The cast throws if the launcher lands anywhere but LoginActivity, and that is the check
        // that having no user leads to login.
        val login = open(launch()) as LoginActivity
        assertTrue(login.findViewById<View>(R.id.sign_in_username_input_layout)!!.isShown)
    }

    @Test
    fun signingInOpensMainWithItsFourTabsAndTheUsersKeys() {
        val login = open(launch())
        signIn(login, "alice@example.com", "alice-pass-1")
        // nextStartedActivity stays null until login has started the next screen, so the block
        // keeps polling across the asynchronous sign-in.
        val main = open(await { shadowOf(login).nextStartedActivity })
        assertMain(main)
        // first() takes the current emission of the Flow, so the keys must already be written by
        // the time Main is open; an empty list fails.
        val keys = runBlocking { IxnovikDatabase.getInstance(main).keyDao().observeKeys().first() }
        assertTrue(keys.isNotEmpty())
    }

    @Test
    fun aDeviceModelInCyrillicLettersDoesNotStopTheSignIn() {
        // The device model is set before launch, so any use of it during sign-in sees non-Latin
        // text; the test passes only if Main still opens.
        ShadowBuild.setModel("Смартфон")
        val login = open(launch())
        signIn(login, "alice@example.com", "alice-pass-1")
        assertMain(open(await { shadowOf(login).nextStartedActivity }))
    }

    @Test
    fun aWrongPasswordShowsTheInvalidCredentialsMessage() {
        signIn(open(launch()), "alice@example.com", "wrong")
        // getLatestDialog is null until a dialog is shown, and the nullable cast lets that null
        // through while polling.
        val dialog = await { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertEquals("Invalid email or password", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun anEmptyPasswordShowsItsFieldErrorAndSendsNothing() {
        val login = open(launch())
        signIn(login, "alice@example.com", "")
        val field = login.findViewById<TextInputLayout>(R.id.sign_in_password_input_layout)!!
        // The field error is awaited because it may be set after the click, and it must equal the
        // app's missing-password string.
        assertEquals(login.getString(R.string.sign_in_validation_password_missing), await { field.error }.toString())
        // No request on the login path shows that the sign-in stopped before any call reached the
        // server.
        assertTrue(server.received("account/login").isEmpty())
    }

    @Test
    fun forgotPasswordReachesTheServer() {
        val login = open(launch())
        click(login, R.string.sign_in_forgot_password)
        // The dialog is read straight after the click with no wait, so it has to be showing by
        // then.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.loginForgotPasswordEditText)!!.setText("bob@example.com")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // takeIf turns an empty list into null, so polling goes on until the reset request
        // arrives; exactly one must be recorded.
        assertEquals(1, await { server.received("account/reset-password").takeIf { it.isNotEmpty() } }.size)
    }

    @Test
    fun anAppLinkWithUsernameAndPasswordSignsIn() {
        // The @ in the username is percent-encoded as %40, and the link carries both credentials,
        // so opening login with it signs in with nothing typed.
        val link = Uri.parse("https://open.example/signin?username=alice%40example.com&password=alice-pass-1")
        val login = open(launch().setData(link))
        assertMain(open(await { shadowOf(login).nextStartedActivity }))
    }

    @Test
    fun aSignedInStartGoesStraightToMain() {
        val login = open(launch())
        signIn(login, "alice@example.com", "alice-pass-1")
        // This only waits for the next activity and does not open it, so the second launch shows
        // that the stored sign-in alone leads to Main.
        await { shadowOf(login).nextStartedActivity }
        assertMain(open(launch()))
    }

    @Test
    fun aUserWithAnIncompleteProfileIsSentToSetProfile() {
        val login = open(launch())
        signIn(login, "bob@example.com", "bob-pass-2")
        // Class names are compared because the started intent is only inspected, not opened.
        assertEquals(SetProfileActivity::class.java.name, await { shadowOf(login).nextStartedActivity }.component!!.className)
    }
}
