/*
 * Walks through writing a sticker in one test. It signs in, opens Settings, starts
 * WriteNfcActivity from the nfc_create preference and looks a door up by BLE name. It then hands
 * StandInTag objects to the writer through newIntent. The first tag must end up holding the door's
 * sticker URL as its only record. The second tag cannot be made read-only, so asking for read-only
 * must leave it writable and show the failure text.
 */
package co.ixnovik.ixnovik

import android.content.Intent
import android.nfc.NfcAdapter
import android.widget.CheckBox
import android.widget.EditText
import androidx.preference.Preference
import androidx.viewpager2.widget.ViewPager2
import co.ixnovik.ixnovik.features.home.MainActivity
import co.ixnovik.ixnovik.features.home.SettingsFragment
import co.ixnovik.ixnovik.features.writenfc.WriteNfcActivity
import nfc.StandInTag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNfcAdapter
import server.RestServer

/**
 * Write NFC sticker: from Settings, the writer looks the door up by its BLE name on the
 * stand-in server and writes its sticker link to a tag held to the phone.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WriteNfcTest {
    private val server = RestServer().start(0)

    @Before
    fun start() = startFresh(server)

    @After
    fun stop() = server.stop()

    @Test
    fun theWriterFindsADoorByItsBleNameAndWritesItsLinkToASticker() {
        // Set before Main is created, so the hardware is reported present by the time Settings
        // looks.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        val main = signedIn() as MainActivity
        main.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 2
        idle()
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // takeIf keeps polling while the preference is still hidden.
        await { settings.findPreference<Preference>("nfc_create")!!.takeIf { it.isVisible } }.performClick()
        // Kept as a controller so newIntent can deliver tags to the running writer later.
        val writer = Robolectric.buildActivity(WriteNfcActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val root = writer.get().window.decorView
        val code = writer.get().findViewById<EditText>(R.id.write_nfc_select_door_ble_input)!!

        // An unknown name comes first: Not found must show before the real name C3D4 is typed.
        code.setText("ZZ99")
        await { find(root, "Not found")?.takeIf { it.isShown } }

        code.setText("C3D4")
        // The domain text confirms that the server lookup resolved C3D4 before Write is pressed.
        await { find(root, "Domain: Hillside Flats")?.takeIf { it.isShown } }
        click(writer.get(), R.string.write_nfc_write)
        val sticker = StandInTag()
        // The tag as the foreground dispatch hands it to the writer.
        writer.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, sticker.tag()))
        idle()

        // records.single() requires exactly one record, and its URI must equal the sticker URL the
        // app formats for C3D4.
        assertEquals(main.getString(R.string.nfc_sticker_url, "C3D4"), sticker.message()!!.records.single().toUri().toString())
        assertTrue(find(root, main.getString(R.string.write_nfc_written))!!.isShown)

        // Read-only asked for, on a sticker that cannot be locked: the write is not reported as done.
        writer.get().findViewById<CheckBox>(R.id.write_nfc_make_read_only)!!.isChecked = true
        click(writer.get(), R.string.write_nfc_write)
        // false gives a tag that cannot be locked read-only.
        val unlockable = StandInTag(false)
        writer.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, unlockable.tag()))
        idle()
        // The tag stays writable and the failure string must be shown.
        assertFalse(unlockable.readOnly())
        assertTrue(find(root, main.getString(R.string.write_nfc_failed))!!.isShown)
    }
}
