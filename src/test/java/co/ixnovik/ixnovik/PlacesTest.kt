package co.ixnovik.ixnovik

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.ixnovik.ixnovik.features.home.MainActivity
import co.ixnovik.ixnovik.features.home.PlacesFragment
import co.ixnovik.ixnovik.features.keychain.KeychainActivity
import co.ixnovik.ixnovik.features.securitylevel.SecurityLevelActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import server.RestServer

/** Signs alice in and opens the Places tab, giving its list once filled. */
internal fun places(): RecyclerView {
    val main = signedIn() as MainActivity
    main.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
    return await {
        main.supportFragmentManager.fragments.filterIsInstance<PlacesFragment>().single().view
            ?.let { views(it).filterIsInstance<RecyclerView>().single().takeIf { it.childCount > 0 } }
    }
}

/**
 * Places, keychain details and security level as alice meets them: the Places tab
 * of Main after sign-in, an access's keychain, and the keychain's security level. With no access the
 * tab says so, and "Update access" shows what the server now gives.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlacesTest {
    private val server = RestServer().start(0)

    @Before
    fun start() = startFresh(server)

    @After
    fun stop() = server.stop()

    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The list's texts, less the relative expiry, which depends on the device's zone. */
    private fun rows(list: RecyclerView) = texts(list).filterNot { it.startsWith("Expires") }

    /** Taps alice's "Office staff" access and opens the keychain screen it starts. */
    private fun keychain(list: RecyclerView): Activity {
        list.findContainingItemView(find(list, "Office staff")!!)!!.performClick()
        val keychain = open(shadowOf(list.context as Activity).nextStartedActivity)
        assertTrue(keychain is KeychainActivity)
        await { find(keychain.window.decorView, "Main entrance") }
        return keychain
    }

    @Test
    fun placesListAccessesWithTheirDoorsAndAKeychainShowsItsTimesAndDoors() {
        val list = places()
        assertEquals(listOf("Harbour Office", "Office staff", "1 door", "+", "Add a door", "Hillside Flats"), rows(list))
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        assertEquals(listOf("Hillside Flats", "Guest", "1 door"), rows(list).takeLast(3))
        list.scrollToPosition(0)
        idle()

        val texts = texts(keychain(list).window.decorView)
        assertEquals(listOf("Starts", "1/1/24 01:00", "Expires", "1/1/36 00:59"), texts.subList(texts.indexOf("Starts"), texts.indexOf("Starts") + 4))
        assertEquals(listOf("Doors", "Main entrance"), texts.takeLast(2))
    }

    @Test
    fun theSecurityLevelShowsTheOpenHoursOfTheChosenDay() {
        val keychain = keychain(places())
        // The header row around the "Security level" label opens the screen.
        generateSequence(find(keychain.window.decorView, keychain.getString(R.string.keychain_header_security_level))) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        val level = open(shadowOf(keychain).nextStartedActivity)
        assertTrue(level is SecurityLevelActivity)
        val spinner = level.findViewById<Spinner>(R.id.sec_lev_dow_spinner)!!
        val green = level.getColor(R.color.colorGreen)
        fun open() = (0..23).filter { hour ->
            (find(level.window.decorView, "%02d".format(hour))!!.background as ColorDrawable).color == green
        }
        // A day picked before the keychain loads is dropped, and the load then shows today: pick
        // Friday, then Saturday, until Saturday shows. Saturday in the seed: "000000001111111100000000".
        await { spinner.setSelection(4); idle(); spinner.setSelection(5); idle(); open().takeIf { it == (8..15).toList() } }
    }

    private fun giveAlice(vararg keychains: String) = server.edit { state ->
        val alice = state.getAsJsonArray("users")[0].asJsonObject
        alice.add("keychains", JsonArray().apply { keychains.forEach(::add) })
        alice.add("domains", JsonObject())
    }

    @Test
    fun updateAccessShowsTheKeychainsTheServerNowGives() {
        giveAlice()
        val main = signedIn() as MainActivity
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
