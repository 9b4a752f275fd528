/*
 * Drives DiagnosticDispatcher against the DataStack server and reads the diagnostics table
 * directly. A diagnostic dispatched while the server is stopped must stay stored. After a restart
 * on the same port, the next dispatch must carry it along and leave the table empty.
 */
package co.ixnovik.ixnovik.data.diagnostic

import app.data.DataStack
import co.ixnovik.ixnovik.data.local.IxnovikDatabase
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Diagnostics: one the server cannot take stays stored and goes with the next one. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticDispatcherTest {
    private val stack = DataStack()

    @After
    fun stop() = stack.server.stop()

    @Test
    fun aDiagnosticWrittenWhileTheServerIsDownReachesItOnceItIsBack() {
        val dispatcher = stack.provided<DiagnosticDispatcher>("diagnosticDispatcherProvider")
        val dao = IxnovikDatabase.getInstance(stack.app).diagnosticDao()
        // Reads up to 50 stored rows on the io scheduler and blocks for them; only the count is
        // checked.
        fun stored() = dao.get(50).subscribeOn(Schedulers.io()).blockingGet().size
        dispatcher.dispatchBleToggleOn(true)  // one sent and deleted first, so the app's client is up
        stack.eventually { stack.server.received("diagnostics").takeIf { it.size == 1 && stored() == 0 } }
        // Remembered so the server comes back on the port the app's client already uses.
        val port = stack.server.port()
        stack.server.stop()
        dispatcher.dispatchBleToggleOff(true)
        Thread.sleep(1000)  // the failed send is over
        assertEquals(1, stored())

        stack.server.start(port)
        dispatcher.dispatchBleToggleOn(true)
        stack.eventually { stored().takeIf { it == 0 } }
        val sent = stack.server.received("diagnostics").flatMap { it["diagnostics"].asJsonArray }.map { it.asJsonObject["type"].asString }
        // The arrival order is left unchecked, so the types are sorted; the expected total is one
        // off and two on.
        assertEquals(listOf("ble_toggle_off", "ble_toggle_on", "ble_toggle_on"), sent.sorted())
    }
}
