package co.ixnovik.ixnovik

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import co.ixnovik.ixnovik.data.local.IxnovikDatabase
import co.ixnovik.ixnovik.features.home.MainActivity
import co.ixnovik.ixnovik.features.home.PlacesFragment
import co.ixnovik.ixnovik.features.home.SettingsFragment
import co.ixnovik.ixnovik.features.home.SupportFragment
import co.ixnovik.ixnovik.features.home.UnlockFragment
import co.ixnovik.ixnovik.navigation.RouteActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread
import server.RestServer

/**
 * A fresh start against the stand-in server. The database, the app's static instance, outlives a
 * test: what an earlier test left in it goes before the app starts, or the starting app pushes its
 * event logs with no session and is told the session is invalid. Then the app's own settings point
 * it at the server.
 */
fun startFresh(server: RestServer) {
    val database = IxnovikDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
    (database as IxnovikDatabase?)?.let { thread { it.clearAllTables() }.join() }
    StartApp.storeSettings(server.baseUrl())
}

// The user's part in the screen tests: start the app from the launcher, type, tap and wait.

/** The launcher, as the manifest names it. */
fun launch(): Intent {
    val app = RuntimeEnvironment.getApplication()
    return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
}

/** Starts the intent's activity; the launcher's RouteActivity hands on to the screen it picks. */
fun open(intent: Intent): Activity {
    val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    idle()
    if (activity !is RouteActivity) return activity
    assertTrue(activity.isFinishing)
    return open(shadowOf(activity).nextStartedActivity)
}

fun signIn(login: Activity, email: String, password: String) {
    login.findViewById<TextInputLayout>(R.id.sign_in_username_input_layout)!!.editText!!.setText(email)
    login.findViewById<TextInputLayout>(R.id.sign_in_password_input_layout)!!.editText!!.setText(password)
    click(login, R.string.sign_in_action)
}

/** Alice signs in from the launcher; the screen she reaches. */
fun signedIn(): Activity {
    val login = open(launch())
    signIn(login, "alice@example.com", "alice-pass-1")
    return open(await { shadowOf(login).nextStartedActivity })
}

fun click(activity: Activity, text: Int) {
    find(activity.window.decorView, activity.getString(text))!!.performClick()
    idle()
}

/** The view and all below it. */
fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

fun find(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}

/** Main with its four tabs, each opened in turn. */
fun assertMain(main: Activity) {
    assertTrue(main is MainActivity)
    val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
    assertEquals(listOf(R.string.home_tab_unlock, R.string.home_tab_places, R.string.home_tab_settings, R.string.home_tab_support).map(main::getString),
        (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
    val pager = main.findViewById<ViewPager2>(R.id.view_pager)!!
    val pages = listOf(UnlockFragment::class.java, PlacesFragment::class.java, SettingsFragment::class.java, SupportFragment::class.java)
    for ((position, page) in pages.withIndex()) {
        pager.currentItem = position
        idle()
        assertTrue(page.simpleName, (main as MainActivity).supportFragmentManager.fragments.any { page.isInstance(it) && it.isResumed })
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the app's background work gives a value (ten seconds at most). */
fun <T : Any> await(check: () -> T?): T {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        check()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("Timed out")
}
