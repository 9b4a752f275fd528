/*
 * A single test checks that app start leaves exactly one pending job for RefreshConsumablesJob. It
 * then signs in, stores one RSSI sample and runs the job by hand, polling the main looper until
 * the job reports finished. Finally it checks the server requests, the uploaded sample points, the
 * empty local sample table and one diagnostic with the scheduler trigger.
 */
package co.ixnovik.ixnovik.services

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.Looper
import app.data.DataStack
import app.installer.RssiSampleEntity
import co.ixnovik.ixnovik.core.IxnovikApplication
import co.ixnovik.ixnovik.data.local.IxnovikDatabase
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Periodic refresh: the app start schedules the job, and a run refreshes access and the
 * profile from the stand-in server, uploads the stored RSSI samples, then reports the refresh as a
 * diagnostic.
 */
@RunWith(RobolectricTestRunner::class)
class RefreshConsumablesJobTest {
    private val stack = DataStack()

    @After
    fun stop() = stack.server.stop()

    @Test
    fun aScheduledRunRefreshesFromTheServer() {
        val app = stack.app as IxnovikApplication
        // single fails unless app start scheduled exactly one job.
        val pending = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single()
        assertEquals(RefreshConsumablesJob::class.java.name, pending.service.className)

        stack.component
        stack.signIn()
        val samples = IxnovikDatabase.getInstance(app).rssiSampleDao()
        // A null id lets the database assign one; the sample holds two points, -61 and -58.
        runBlocking { samples.insertSample(RssiSampleEntity(null, "hw-harbour-main", listOf(-61, -58), Date(), Date(), "user-alice")) }

        // Robolectric does not run scheduled jobs, so the service is built and started directly.
        val job = Robolectric.buildService(RefreshConsumablesJob::class.java).create().get()
        job.onStartJob(JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null))
        // The job finishes asynchronously; each poll idles the main looper first.
        stack.eventually {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(job).isJobFinished.takeIf { it }
        }

        // A successful run asks for no reschedule.
        assertFalse(shadowOf(job).isRescheduleNeeded)
        val requests = stack.server.requests()
        assertTrue(requests.toString(), requests.any { it.startsWith("GET users/me ") })
        assertTrue(requests.toString(), requests.any { it.startsWith("GET account/") })
        // The two stored points are uploaded as the JSON array [-61,-58].
        assertEquals("[-61,-58]", stack.server.received("rssi-sample").single()["points"].toString())
        // Uploaded samples are removed locally, so none remain for this hardware id.
        assertEquals(0, runBlocking { samples.countByHardwareId("hw-harbour-main") })
        // The diagnostic arrives after the job finishes, so it is polled; singleOrNull accepts
        // exactly one.
        val diagnostic = stack.eventually { stack.server.received("diagnostics").singleOrNull() }
        assertTrue(diagnostic.toString(), diagnostic.toString().contains("\"trigger\":\"scheduler\""))
    }
}
