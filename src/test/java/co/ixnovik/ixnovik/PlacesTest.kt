package co.ixnovik.ixnovik

import androidx.viewpager2.widget.ViewPager2
import co.ixnovik.ixnovik.data.local.IxnovikDatabase
import co.ixnovik.ixnovik.features.home.MainActivity
import co.ixnovik.ixnovik.features.home.PlacesFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import server.RestServer

/** Places (job 14): with no access the tab says so, and "Update access" shows what the server now gives. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlacesTest {
    private val server = RestServer().start(0)

    @Before
    fun start() {
        // The database outlives a test; what an earlier test left in it goes before the app starts,
        // or the starting app pushes its event logs with no session and is told the session is invalid.
        val database = IxnovikDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        (database as IxnovikDatabase?)?.let { thread { it.clearAllTables() }.join() }
        StartApp.storeSettings(server.baseUrl())
    }

    @After
    fun stop() = server.stop()

    private fun giveAlice(vararg keychains: String) = server.edit { state ->
        val alice = state.getAsJsonArray("users")[0].asJsonObject
        alice.add("keychains", JsonArray().apply { keychains.forEach(::add) })
        alice.add("domains", JsonObject())
    }

    @Test
    fun updateAccessShowsTheKeychainsTheServerNowGives() {
        giveAlice()
        val login = open(launch())
        signIn(login, "alice@example.com", "alice-pass-1")
        val main = open(await { shadowOf(login).nextStartedActivity }) as MainActivity
        main.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
        idle()
        val places = main.supportFragmentManager.fragments.single { it is PlacesFragment }.requireView()
        await { find(places, main.getString(R.string.places_no_access_title))?.takeIf { it.isShown } }

        giveAlice("kc-harbour-staff", "kc-hillside-guest")
        find(places, main.getString(R.string.places_no_access_action))!!.performClick()
        await { find(places, "Office staff")?.takeIf { it.isShown } }
        await { find(places, "Guest")?.takeIf { it.isShown } }
    }
}
