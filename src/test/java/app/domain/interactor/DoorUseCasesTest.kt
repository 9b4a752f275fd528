/*
 * Wires the key, keychain, diagnostics, device-event and BLE session layers by hand over one
 * DataStack. It then drives the nearby scan, the unlock and the schedule upload against
 * StandInLock instances. Each test first syncs access from the server, so the keys and keychains
 * it reads come from the server's data. The use cases work on the io scheduler and the BLE
 * callbacks on the main looper, so await alternates idling the looper with short sleeps until the
 * Rx consumer ends. Timeouts is a shared object, so scanNearby shortens its timeout only for the
 * length of a scan and then restores it.
 */
package app.domain.interactor

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import app.access.KeychainAccess
import app.bluetooth.session.BluetoothSessionFactory
import app.bluetooth.session.ContextHandlerFactory
import app.bluetooth.session.ControllerFactory
import app.bluetooth.session.ScanFlag
import app.bluetooth.session.Timeouts
import app.core.AppScope
import app.data.DataStack
import app.data.DiagnosticsFactory
import app.data.HardwareService
import app.data.HolderFactory
import app.data.StoreFactory
import app.data.accesssynchronizer.AccessSynchronizer
import app.data.eventlogs.Activity2
import app.data.eventlogs.DeviceFactory
import app.data.key.DaoFactory
import app.data.key.RepositoryFactory
import app.deviceevent.DeviceEventRepositoryImpl
import app.deviceevent.DeviceEventSource
import app.domain.DomainRepositoryImpl
import app.keychain.AndroidSchedulerProvider
import app.keychain.data.KeychainDaoFactory
import app.user.LocalUserDataStore
import app.user.UserRepository
import app.user.UserService
import arrow.core.Either
import co.ixnovik.ixnovik.common.PermissionNames
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.common.User
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.core.LocationSettingsChecker
import co.ixnovik.ixnovik.core.di.BluetoothModule
import co.ixnovik.ixnovik.core.di.CommonFactory
import co.ixnovik.ixnovik.core.di.DeviceStorageFactory
import co.ixnovik.ixnovik.core.di.DiagnosticDaoFactory
import co.ixnovik.ixnovik.core.di.PlatformFactory
import co.ixnovik.ixnovik.core.di.PlatformServiceFactory
import co.ixnovik.ixnovik.core.di.ProvideDatabaseFactory
import co.ixnovik.ixnovik.core.di.ProvideStorageFactory
import co.ixnovik.ixnovik.core.di.VersionInfoFactory
import co.ixnovik.ixnovik.core.platform.NoopNfcState
import co.ixnovik.ixnovik.core.platform.PlatformManager
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher_Factory
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticRepositoryImpl_Factory
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticService_Factory
import co.ixnovik.ixnovik.data.diagnostic.mapper.AddDiagnosticRequestMapper_Factory
import co.ixnovik.ixnovik.data.diagnostic.mapper.BaseDiagnosticEntityMapper_Factory
import co.ixnovik.ixnovik.data.local.IxnovikDatabase
import co.ixnovik.ixnovik.features.home.ScanViewModelProvider
import app.store.prefs.PrefsStoreFactory
import android.location.LocationManager
import app.bluetooth.session.Timeout
import io.reactivex.observers.BaseTestConsumer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.rxSingle
import app.schedule.data.InstructionCacheFactory
import app.schedule.data.InstructionStoreFactory
import app.schedule.data.ScheduleBundleFactory
import app.schedule.data.ScheduleServiceFactory
import app.schedule.data.ScheduleSourceFactory
import app.schedule.data.ScheduleWorkerFactory
import app.schedule.data.TimeInstructionStoreFactory
import co.ixnovik.ixnovik.core.di.DeviceInfoFactory
import co.ixnovik.ixnovik.core.di.DeviceStateFactory
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import lock.StandInLock
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Finding and opening a door through ShowNearby and UnlockDoor as their factories build them, on the access synced from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DoorUseCasesTest {
    private val stack = DataStack()
    private val module = BluetoothModule()
    /**
     * One Bluetooth controller is shared by diagnostics, the prerequisites, the sessions and the
     * unlock, so they all see the same adapter state.
     */
    private val bluetooth = PlatformFactory.provideBluetoothController(stack.appModule, stack.app)
    private val flags = StoreFactory.newInstance(stack.settings)
    /**
     * Sync, the device events, the sessions and the schedule stores share this key repository, so
     * the keys that sync writes are the ones the use cases read.
     */
    private val keys = RepositoryFactory.newInstance(ProvideStorageFactory.provideKeyDao(stack.data, stack.app), AppScope, DaoFactory.newInstance(flags))
    private val keychains = KeychainDaoFactory.newInstance(VersionInfoFactory.provideKeychainDao(stack.data, stack.app), AppScope)
    private val updates = CommonFactory.provideAppUpdateSettings(stack.data, stack.settings)
    /**
     * Syncs access into the same key and keychain daos that the events repository reads.
     */
    private val sync = AccessSynchronizer(AppScope, stack.logger, stack.accessService, updates, stack.truthCache, Clock, stack.prefs, flags,
        keys, keychains, DomainRepositoryImpl(DeviceStorageFactory.provideStorage(stack.data, stack.app)))
    private val dispatcher = DiagnosticDispatcher_Factory.newInstance(DiagnosticRepositoryImpl_Factory.newInstance(
        DiagnosticDaoFactory.provideDiagnosticDao(stack.data, stack.app),
        DiagnosticService_Factory.newInstance(stack.api, AddDiagnosticRequestMapper_Factory.newInstance(stack.device, stack.appModule.provideGson(), stack.logger), AppScope),
        BaseDiagnosticEntityMapper_Factory.newInstance(stack.appModule.provideGson()), AndroidSchedulerProvider()),
        PlatformManager(stack.app), bluetooth, stack.prefs, LocationSettingsChecker(stack.app), stack.truth, NoopNfcState(), stack.logger, Clock)
    private val events = DeviceEventRepositoryImpl(DiagnosticsFactory.newInstance(stack.truth, app.store.factory.TruthAuthority, dispatcher),
        DeviceEventSource(keychains, keys, stack.logger), stack.logger)
    private val scanner = BluetoothSessionFactory.newInstance(module.provideRateLimiter(Clock), module.provideLeScanner(), stack.logger, bluetooth)
    /**
     * The unlock and schedule tests query this event-log dao directly.
     */
    private val logs = ProvideDatabaseFactory.provideEventLogDao(stack.data, stack.app)
    private val prerequisites = ScanViewModelProvider.newInstance(updates, LocationSettingsChecker(stack.app),
        PlatformServiceFactory.providePermissionHelper(stack.appModule, stack.app), PrefsStoreFactory.newInstance(stack.prefs), bluetooth, Clock, sync, stack.session)

    /**
     * The user repository starts with a current user already saved in local settings.
     */
    private val users = UserRepository(UserService(stack.api, AppScope), LocalUserDataStore(stack.settings, AppScope).apply {
        saveCurrentUser(User("user-alice", "alice@example.com", null, null, false, true))
    }, stack.session, PermissionNames)
    /**
     * The controller stores its event logs through a store over logs, which is how the unlock and
     * schedule tests find them.
     */
    private val sessions = ControllerFactory.newInstance(ContextHandlerFactory.newInstance(stack.app, Handler(Looper.getMainLooper()), stack.logger),
        stack.logger, AndroidSchedulerProvider(), DeviceFactory.newInstance(Clock, logs, AppScope), stack.device, bluetooth, scanner,
        module.provideRateLimiter(Clock), Clock, ScanFlag, Timeouts, users)

    /**
     * Builds a new unlock use case on each call, from the shared parts.
     */
    private fun unlockDoor() =
        SettingsPresenterFactory.newInstance(prerequisites, events, sessions, bluetooth, HolderFactory.newInstance(HardwareService(stack.api, AppScope)))

    /** The synced Garden gate key (its keychain opens at every hour). */
    private fun gate(): KeychainAccess = runBlocking {
        // Sync runs with the token that sign-in saved.
        stack.signIn()
        sync.synchronize(RefreshReason.LOGIN)
        // The key is picked by id from the synced events, so single() fails if sync produced none
        // of them or produced duplicates.
        events.loadDeviceEvents().blockingGet().single { it.keychainInfo.id == "key-hillside-alice" }
    }

    /** The use cases work on the io scheduler, the BLE callbacks on the main looper. */
    private fun <T> await(results: BaseTestConsumer<T, *>): List<T> {
        // The loop runs up to 400 rounds, each moving the main looper's clock on by 50 ms and
        // sleeping 10 ms of real time so io work can run: that is at most 20 s of looper time.
        for (i in 0 until 400) {
            if (results.isTerminated) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // On a timeout this list may be empty or partial, and the callers' single() then fails.
        return results.values()
    }

    /** Bluetooth is on (Robolectric's default); the location permission is granted and location is on. */
    private fun allowScans() {
        // Grants every permission the helper asks for, then turns location on.
        shadowOf(stack.app).grantPermissions(*PlatformServiceFactory.providePermissionHelper(stack.appModule, stack.app).getPermissions())
        shadowOf(stack.app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    /** Scans as the nearby screen does. */
    private fun scanNearby(): List<Either<ShowNearby.Fail, ShowNearby.ScanResult>> {
        allowScans()
        val previous = Timeouts.timeout
        // The timeout is restored in finally, so a failing scan does not leave it shortened for
        // later scans.
        Timeouts.timeout = Timeout(2, TimeUnit.SECONDS)
        try {
            // A new scan use case is built for each scan, over the same prerequisites, events and
            // scanner.
            return await(DiagnosticPresenterFactory.newInstance(prerequisites, dispatcher, scanner, events, AndroidSchedulerProvider(), stack.logger,
                Timeouts).scan().test())
        } finally {
            Timeouts.timeout = previous
        }
    }

    @After
    fun stop() = stack.server.stop()

    @Test
    fun nearbyListsTheDoorOnlyWhileItsLockAdvertises() {
        val door = gate()
        // No lock is advertising yet, so the scan emits a single failure.
        assertTrue(scanNearby().single() is Either.Left)

        // The lock starts with the same name and AES key as the synced key, so the next scan can
        // match it.
        StandInLock("C3D4", door.keychainInfo.aesKey).start()
        // The last emission is taken because the scan may emit more than once; it must list
        // exactly one door.
        val found = (scanNearby().last() as Either.Right<ShowNearby.ScanResult>).b.dds.single()
        assertEquals("key-hillside-alice", found.mostAllowing!!.keychainInfo.id)
    }

    @Test
    fun unlockOpensTheLockAndWritesTheEventLog() {
        val door = gate()
        val lock = StandInLock("C3D4", door.keychainInfo.aesKey)
        lock.start()

        // The unlock runs against the started lock, and exactly one result is expected.
        val result = await(unlockDoor().unlock(door).test()).single()

        assertSame(UnlockDoor.Verified, (result as Either.Right<*>).b)
        // Exactly one exchange reached the lock, and the reply it recorded is checked byte for
        // byte.
        assertArrayEquals(byteArrayOf(5, 1), lock.received().single().reply)
        // The log appears after the unlock result, so it is polled until it is there; its status
        // must be true.
        assertTrue(stack.eventually { runBlocking { logs.findLogsSince(10, Date(0)) }.singleOrNull() }.status)
    }

    @Test
    fun expiredOrUnknownKeyFailsAsAnInvalidDevice() {
        val door = gate()
        // This is the same key, with a keychain that expired a minute ago.
        val expired = KeychainAccess(door.keychain.copy(expirationDate = Date(System.currentTimeMillis() - 60_000)), door.keychainInfo)
        // A key that is no longer stored, as one the server took away after the screen listed it.
        val unknown = KeychainAccess(door.keychain, door.keychainInfo.copy(id = "key-taken-away"))
        val lock = StandInLock("C3D4", door.keychainInfo.aesKey)
        lock.start()

        // Each bad key is refused before any BLE exchange, which the empty list on the lock
        // confirms.
        for (key in listOf(expired, unknown)) {
            val result = await(unlockDoor().unlock(key).test()).single()
            assertSame(UnlockDoor.UnlockFailure.InvalidDevice, (result as Either.Left<*>).a)
        }
        assertEquals(0, lock.received().size)
    }

    @Test
    fun scheduleUploadSendsTimeAndScheduleToTheLockAndLogsIt() {
        // gate() signs in and syncs; the main harbour key is then looked up among the same events.
        gate()
        val main = events.loadDeviceEvents().blockingGet().single { it.keychainInfo.id == "key-harbour-main" }
        // The lock takes the main key's name and AES key.
        val lock = StandInLock("A1B2", main.keychainInfo.aesKey)
        lock.start()
        allowScans()
        val service = ScheduleSourceFactory.newInstance(stack.api, AppScope)
        // The time instructions and the schedules each combine a local dao with the server source,
        // and both are looked up through the shared key repository.
        val instructions = ScheduleServiceFactory.newInstance(TimeInstructionStoreFactory.newInstance(
            DeviceStateFactory.provideTimeInstructionDao(stack.data, stack.app), AndroidSchedulerProvider(), stack.logger), InstructionStoreFactory.newInstance(service), keys)
        val schedules = ScheduleBundleFactory.newInstance(ScheduleWorkerFactory.newInstance(
            DeviceInfoFactory.provideScheduleDao(stack.data, stack.app), AndroidSchedulerProvider(), stack.logger), InstructionCacheFactory.newInstance(service), keys)
        // The uploader shares the session controller, so its BLE exchange writes into logs.
        val uploader = HomeViewModelFactory.newInstance(prerequisites, events, sessions, AndroidSchedulerProvider(), keys, instructions, schedules,
            stack.logger, users, AppScope)

        // The settings screen passes the key's BLE name.
        val result = await(rxSingle { uploader.upload("A1B2", "") }.test()).single()

        // EmptyInstructions is the Right value expected for the server's data in this test.
        assertSame(ScheduleUploader.EmptyInstructions, (result as Either.Right<*>).b)
        // The lock saw one time request and then two schedule requests, in that order.
        assertEquals(listOf("time", "schedule", "schedule"), lock.received().map { it.kind })
        val log = stack.eventually { runBlocking { logs.findLogsSince(10, Date(0)) }.singleOrNull() }
        // The one log written is for setting the schedule, and its status is true.
        assertEquals(Activity2.SET_SCHEDULE, log.activity)
        assertTrue(log.status)
    }
}
