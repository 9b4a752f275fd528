/*
 * Tests the signal screen on DataStack with Alice ready to scan. The first test opens door details
 * for A1B2 with a StandInLock running, samples for the 1 typed into the duration field and checks
 * the summary lines. It then runs RefreshConsumablesJob by hand and checks that the uploaded
 * sample names hw-harbour-main. The second test starts the screen for a BLE name with no key and
 * waits for the view model to stop scanning.
 */
package co.ixnovik.ixnovik.features.installer

import android.app.job.JobParameters
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.data.DataStack
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.await
import co.ixnovik.ixnovik.click
import co.ixnovik.ixnovik.core.IxnovikApplication
import co.ixnovik.ixnovik.features.home.UnlockConfigActivity
import co.ixnovik.ixnovik.find
import co.ixnovik.ixnovik.open
import co.ixnovik.ixnovik.services.RefreshConsumablesJob
import com.google.android.material.textfield.TextInputLayout
import lock.StandInLock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Signal sampling: door details' "Measure signal" opens the signal screen, which samples
 * the stand-in lock's readings for the chosen time and sums them up; the periodic refresh uploads
 * the sample under the lock's hardware id.
 */
@RunWith(RobolectricTestRunner::class)
class SignalTest {
    private val stack = DataStack()

    @After
    fun stop() = stack.server.stop()

    @Test
    fun measuringSumsUpTheLocksReadingsAndTheSampleReachesTheServer() {
        val app = stack.app as IxnovikApplication
        stack.aliceReadyToScan()
        StandInLock("A1B2", ByteArray(16) { (it * 0x11).toByte() }).start()

        val details = open(Intent(app, UnlockConfigActivity::class.java).putExtra("key_target_ble_name", "A1B2"))
        // Waiting for the schedule status ensures details has loaded the key before Measure signal
        // is clicked.
        await { find(details.window.decorView, app.getString(R.string.unlock_config_schedule_status_schedule_available)) }
        click(details, R.string.activate_door_measure_signal)
        val signal = open(shadowOf(details).nextStartedActivity)
        signal.findViewById<TextInputLayout>(R.id.signal_sample_duration_layout)!!.editText!!.setText("1")
        click(signal, R.string.signal_action)

        val root = signal.window.decorView
        // With one sample, max, min, mean and median all come out at -50 dBm.
        await { find(root, "Samples: 1") }
        for (line in listOf("Max: -50 dBm", "Min: -50 dBm", "Mean: -50 dBm", "Median: -50 dBm", "good")) assertNotNull(line, find(root, line))

        val job = Robolectric.buildService(RefreshConsumablesJob::class.java).create().get()
        // The job is started by hand with job id 1, and null or false for the other parameters.
        job.onStartJob(JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null))
        // singleOrNull stays null until exactly one sample has arrived.
        val sample = await { stack.server.received("rssi-sample").singleOrNull() }
        assertEquals("hw-harbour-main", sample["hardware"].asJsonObject["id"].asString)
    }

    @Test
    fun aBleNameWithNoKeyEndsTheMeasuring() {
        stack.aliceReadyToScan()
        val signal = open(SignalActivity.createIntent(stack.app, "ZZ99"))
        click(signal, R.string.signal_action)
        // The view model comes from the activity's own store, so it is the instance the screen
        // uses.
        val state = ViewModelProvider(signal as ViewModelStoreOwner)[SignalViewModel::class.java].state
        // Passes once scanning is off and the target is still ZZ99.
        await { state.value!!.takeIf { !it.scanning && it.target == "ZZ99" } }
    }
}
