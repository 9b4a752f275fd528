/*
 * Checks the event-log upload end to end. A door-open log is built the way a BLE session would
 * build it, stored through the log store, and then pushed by the pusher to the RestServer that
 * DataStack starts. The store and the pusher are built over the stack's database, API and
 * preferences, so each one sees what the other writes. Each test either calls submitManually and
 * then inspects what the server received and what the store still holds, or starts watch() and
 * polls with eventually until the upload happens without an explicit call.
 */
package app.data

import android.bluetooth.BluetoothAdapter
import app.access.KeychainAccess
import app.bluetooth.session.ConnectResult
import app.bluetooth.session.RequestBatch
import app.core.AppScope
import app.data.eventlogs.Activity2
import app.data.eventlogs.DeviceFactory
import app.data.eventlogs.EventLog
import app.data.eventlogs.EventLogBuilder
import app.data.eventlogs.EventLogPusher
import app.data.eventlogs.ReaderFactory
import app.data.eventlogs.SessionFactory
import app.keychain.Key
import app.keychain.Keychain
import arrow.core.Either
import co.ixnovik.ixnovik.common.DeviceKind
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.core.di.NetworkFactory
import co.ixnovik.ixnovik.core.di.NetworkModule
import co.ixnovik.ixnovik.core.di.ProvideDatabaseFactory
import co.ixnovik.ixnovik.core.platform.BluetoothToggler
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventLogPusherTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a new stack, whose init empties
     * the database and starts a server on a free port.
     */
    private val stack = DataStack()
    private val logs = DeviceFactory.newInstance(Clock, ProvideDatabaseFactory.provideEventLogDao(stack.data, stack.app), AppScope)
    /**
     * The pusher reads the same store as logs, so the logs it uploads and deletes are the ones the
     * assertions read back.
     */
    private val pusher = SessionFactory.newInstance(logs, ReaderFactory.newInstance(stack.api, AppScope), stack.logger, stack.prefs, AppScope)

    /**
     * Each stack starts its own server, so stopping it after every test keeps servers from piling
     * up across the class.
     */
    @After
    fun stop() = stack.server.stop()

    /** An unlock of the harbour door as the BLE session records it: the log built, completed with the lock's reply, stored. */
    private fun addOpenDoorLog() {
        val now = Date()
        // The keychain is valid from an hour before now to an hour after, so the key is in date
        // when the log is built.
        val keychain = Keychain("kc-harbour-staff", "dom-harbour", "Harbour Office", "Office staff", Date(now.time - 3_600_000),
            Date(now.time + 3_600_000), emptyList(), emptyList(), false)
        val key = Key("key-harbour-main", "kc-harbour-staff", "dom-harbour", "Main entrance", 101, 1, true, "A1B2", "ec-harbour-main",
            "SN-000101", "DK-A1B2-0001", ByteArray(16), "2.4.0", "1.0.2", "2.0.1", "hw-harbour-main", "acc-alice-main", listOf(0), listOf(5000),
            emptyList(), 0, false, false, null, true, false)
        val door = KeychainAccess(keychain, key).apply { setSecurityTime(now) }
        val builder = EventLogBuilder(stack.device, BluetoothToggler(BluetoothAdapter.getDefaultAdapter(), stack.app), Clock, door, DeviceKind.USER, "user-alice")
        // This is the coded reply that completeLog attaches to the log; the hardwareResponses
        // assertion checks the JSON the server received from it.
        val reply = ConnectResult.Response.CodedResponse(byteArrayOf(0, 0, 0, 0, 1, -1, 0, 0))
        // blockingGet waits for the write, so the log is stored before a test pushes or watches.
        logs.add(builder.completeLog(builder.createLog(RequestBatch(emptyList(), Activity2.OPEN_DOOR)), Clock.now(), listOf(Either.Right(reply))))
            .blockingGet()
    }

    @Test
    fun uploadsStoredLogsThenDeletesThem() = runBlocking {
        stack.signIn()
        addOpenDoorLog()
        // The flag is raised here so that the last assertion can show the push clears it; reading
        // it with a default of true means only a stored false passes.
        stack.prefs.edit().putBoolean("event_logs_flush_required", true).commit()

        // PushResult(1) means the one stored log was sent.
        assertEquals(Either.Right(EventLogPusher.PushResult(1)), pusher.submitManually(RefreshReason.USER))
        // single() also fails if the log was posted more than once.
        val sent = stack.server.received("event-logs").single()
        assertEquals("openDoor", sent["activity"].asString)
        assertEquals("user", sent["eventTrigger"].asString)
        assertEquals("kc-harbour-staff", sent["accessKeyId"].asString)
        assertEquals("[[1,255]]", sent["hardwareResponses"].toString())
        // An empty list of ready logs shows that the uploaded log is no longer stored.
        assertEquals(emptyList<EventLog>(), logs.submitReadyLogs().blockingGet())
        assertFalse(stack.prefs.getBoolean("event_logs_flush_required", true))
    }

    @Test
    fun whileWatchedAStoredLogIsUploadedWithNoUploadAction() {
        stack.signIn()
        // The watch starts before the log is added and nothing calls submit, so only the watcher
        // can cause this upload.
        pusher.watch()
        addOpenDoorLog()

        // singleOrNull stays null while no upload or more than one upload has arrived, so
        // eventually waits, for up to five seconds, for exactly one.
        assertEquals("openDoor", stack.eventually { stack.server.received("event-logs").singleOrNull() }["activity"].asString)
        // The deletion is polled as well, since the server can hold the log before the store drops
        // it.
        stack.eventually { logs.submitReadyLogs().blockingGet().takeIf { it.isEmpty() } }
    }

    @Test
    fun keepsLogsWhenTheServerRefusesTheSessionAndRaisesTheSessionEvent() = runBlocking {
        // This test never signs in; it saves a token that the server refuses.
        stack.session.saveToken("r:expired")
        addOpenDoorLog()

        // Left(Done) is what submitManually returns when the session is refused.
        assertEquals(Either.Left(EventLogPusher.RetryState.Done), pusher.submitManually(RefreshReason.USER))
        // The log stays stored for a later push.
        assertEquals(1, logs.submitReadyLogs().blockingGet().size)
        // The event is read from a holder obtained through a new NetworkModule, so the test relies
        // on that provider returning the holder the client reports to; withTimeout fails the test
        // if no event arrives within five seconds.
        withTimeout(5000) { NetworkFactory.provideOngoingSessionHolder(NetworkModule()).sessionEvents.first() }
        // JUnit needs the test method to return nothing, so the block ends with Unit instead of
        // the awaited event.
        Unit
    }
}
