/*
 * Drives a door unlock through the session ControllerFactory creates, against a StandInLock, and
 * checks both what the lock received and what the session logged. Each test goes through unlock(),
 * which signs in, saves a current user, wires the scanner, BluetoothToggler and an
 * EventLogRepository over the in-memory DAO, starts the session and pumps until its result stream
 * ends.
 */
package app.bluetooth.session

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import app.access.KeychainAccess
import app.core.AppScope
import app.data.DataStack
import app.data.eventlogs.Activity2
import app.data.eventlogs.EventLogDao
import app.data.eventlogs.EventLogEntity
import app.data.eventlogs.EventLogRepository
import app.keychain.AndroidSchedulerProvider
import app.keychain.Key
import app.keychain.Keychain
import app.user.LocalUserDataStore
import app.user.UserRepository
import app.user.UserService
import arrow.core.Either
import co.ixnovik.ixnovik.common.DeviceKind
import co.ixnovik.ixnovik.common.PermissionNames
import co.ixnovik.ixnovik.common.User
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.core.di.BluetoothModule
import co.ixnovik.ixnovik.core.platform.BluetoothToggler
import co.ixnovik.ixnovik.data.entity.StatusCode
import io.reactivex.subscribers.TestSubscriber
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.flowOf
import lock.StandInLock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A door unlock through the app's BLE session (ControllerFactory's BleSessionFactory), with its event log. */
@RunWith(RobolectricTestRunner::class)
class BleConnectSessionTest {
    /**
     * The same 16 bytes go into the Key that door() builds and into every StandInLock these tests
     * start.
     */
    private val aes = "0123456789abcdef".toByteArray()
    private val stack = DataStack()

    /** Room's table stands in memory here: the database class is not in the build yet. */
    private val logs = mutableMapOf<Long, EventLogEntity>()
    /**
     * Ids are handed out as the map's size plus one, so the first insert gets 1 and the next 2.
     * findLogsByHardware filters by activity only, findLogsSince ignores its arguments, and
     * deleteAll removes nothing.
     */
    private val dao = object : EventLogDao {
        override suspend fun insert(entity: EventLogEntity) = insertOrReplace(entity.copy(logId = logs.size + 1))
        override suspend fun findLogsByHardware(hardwareId: String, activity: Activity2) = logs.values.filter { it.activity == activity }
        override suspend fun findById(id: Long) = logs[id]
        // Throws on a log with no logId. The id doubles as the map key, so saving an existing id
        // replaces that entry.
        override suspend fun insertOrReplace(log: EventLogEntity) = log.logId!!.toLong().also { logs[it] = log }
        override suspend fun findLogsSince(limit: Int, createdBefore: Date) = logs.values.toList()
        // flowOf takes the size at call time, so later inserts never reach a collector.
        override fun observeCount() = flowOf(logs.size)
        override suspend fun deleteAll(logs: List<EventLogEntity>) = Unit
    }

    /**
     * The key's hardware name LOCK-1 matches the lock the tests start, and the keychain runs from
     * an hour before now to an hour after, with a 7 by 24 grid of ones.
     */
    private fun door(): KeychainAccess {
        val now = Date()
        val keychain = Keychain("kc-1", "dom-1", "Office", "Staff", Date(now.time - 3_600_000), Date(now.time + 3_600_000),
            List(7) { List(24) { 1 } }, emptyList(), false)
        val key = Key("key-1", "kc-1", "dom-1", "Front door", 1, 2, false, "LOCK-1", "ev-1", "SN-1", "delegate-key", aes, "2.0.0",
            "1.0.0", "1.0.0", "hw-1", "acc-1", listOf(0), listOf(3600), emptyList(), 1, false, false, null, true, false)
        return KeychainAccess(keychain, key).also { it.setSecurityTime(now) }
    }

    /** Unlocks the door as UnlockDoor asks the session to: found by a scan, or on a device already known. */
    private fun unlock(known: BluetoothDevice? = null): TestSubscriber<Either<ConnectFailure, ConnectResult.Response>> {
        // Blocks until the login reply arrives and keeps its token in stack.session, the session
        // UserRepository is given.
        stack.signIn()
        val local = LocalUserDataStore(stack.settings, AppScope)
        local.saveCurrentUser(User("user-1", "alice@example.com", null, null, false, true))
        val users = UserRepository(UserService(stack.api, AppScope), local, stack.session, PermissionNames)
        val module = BluetoothModule()
        val bluetooth = BluetoothToggler(BluetoothAdapter.getDefaultAdapter(), stack.app)
        val scanner = BluetoothSessionFactory.newInstance(module.provideRateLimiter(Clock), module.provideLeScanner(), stack.logger, bluetooth)
        val sessions = ControllerFactory.newInstance(ContextHandlerFactory.newInstance(stack.app, Handler(Looper.getMainLooper()), stack.logger),
            stack.logger, AndroidSchedulerProvider(), EventLogRepository(Clock, dao, AppScope), stack.device, bluetooth, scanner,
            module.provideRateLimiter(Clock), Clock, ScanFlag, Timeouts, users)
        val door = door()
        val batch = RequestBatch(listOf(DevicePacketEvent(door)), Activity2.OPEN_DOOR)
        val session = sessions.createSession(door)
        // Without a known device the session first scans for the door; with one it connects
        // straight to it.
        val results = (if (known == null) session.scanAndConnect(door, batch, DeviceKind.USER)
        else session.connectToDevice(door, known, batch, DeviceKind.USER)).test()
        // The session works on the io scheduler, the BLE callbacks on the main looper.
        for (i in 0 until 400) {
            // The loop runs up to 400 rounds, each advancing the main-looper clock by 50 ms and
            // sleeping 10 ms of real time: at most 20 s of looper time and about 4 s of wall time.
            // The sleep lets the io-scheduler threads run between idles.
            if (results.isTerminated) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // If all 400 rounds pass first, the subscriber comes back unterminated and the callers'
        // single() calls fail.
        return results
    }

    @Test
    fun unlockOpensTheLockAndCompletesTheEventLog() {
        val lock = StandInLock("LOCK-1", aes)
        lock.start()

        val results = unlock()

        assertEquals("delegate", lock.received()[0].kind)
        assertEquals(StatusCode.OK, (results.values().single() as Either.Right).b.statusCode)
        val log = logs.values.single()
        assertTrue(log.status)
        assertEquals(listOf(StatusCode.OK), log.statusCodes)
    }

    @Test
    fun unansweredUnlockFailsWithTimeoutAndLogsIt() {
        // Timeouts is shared across tests, so its value is kept here and restored in finally, even
        // when an assertion fails.
        val previous = Timeouts.retryTimeout
        Timeouts.retryTimeout = Timeout(1, TimeUnit.SECONDS)
        try {
            // A silent lock is not found by a scan (LockSessionTest shows the scanner skipping
            // one), so the device start() returns is connected to directly.
            val results = unlock(StandInLock("LOCK-1", aes).silent(true).start())

            // assertSame holds because ConnectFailure.Timeout is a single object.
            assertSame(ConnectFailure.Timeout, (results.values().single() as Either.Left).a)
            assertFalse(logs.values.single().status)
            assertEquals(listOf(StatusCode.MESSAGE_TIMEOUT), logs.values.single().statusCodes)
        } finally {
            Timeouts.retryTimeout = previous
        }
    }
}
