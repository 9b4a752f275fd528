/*
 * Builds an AccessSynchronizer from the app's own factories over DataStack's server, signs in, and
 * runs a login sync and then a user sync. The first sync must store the served keys, keychains and
 * domains and set the flags and cloud time. The second, with nothing changed on the server, must
 * report no change.
 */
package app.data

import app.core.AppScope
import app.data.accesssynchronizer.AccessSynchronizer
import app.data.accesssynchronizer.SyncResult
import app.data.key.DaoFactory
import app.data.key.RepositoryFactory
import app.domain.DomainRepositoryImpl
import app.keychain.data.KeychainDaoFactory
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.core.di.CommonFactory
import co.ixnovik.ixnovik.core.di.DeviceStorageFactory
import co.ixnovik.ixnovik.core.di.ProvideStorageFactory
import co.ixnovik.ixnovik.core.di.VersionInfoFactory
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccessSynchronizerTest {
    private val stack = DataStack()

    /**
     * Stops the server DataStack started, once per test.
     */
    @After
    fun stop() = stack.server.stop()

    @Test
    fun storesTheSignedInUsersAccessAndTheFlagsByTheirNames() = runBlocking {
        // The token kept here goes into stack.session, which the HTTP client was built with.
        stack.signIn()
        // One flags store, shared by the key DAO and the synchronizer.
        val flags = StoreFactory.newInstance(stack.settings)
        val keys = RepositoryFactory.newInstance(ProvideStorageFactory.provideKeyDao(stack.data, stack.app), AppScope, DaoFactory.newInstance(flags))
        val keychains = KeychainDaoFactory.newInstance(VersionInfoFactory.provideKeychainDao(stack.data, stack.app), AppScope)
        val domains = DomainRepositoryImpl(DeviceStorageFactory.provideStorage(stack.data, stack.app))
        val updates = CommonFactory.provideAppUpdateSettings(stack.data, stack.settings)
        val sync = AccessSynchronizer(AppScope, stack.logger, stack.accessService, updates, stack.truthCache, Clock, stack.prefs, flags,
            keys, keychains, domains)

        assertEquals(SyncResult.SUCCESS_DATA_UPDATED, sync.synchronize(RefreshReason.LOGIN))
        // The expired keychain and its key are not served.
        assertEquals(setOf("key-harbour-main", "key-hillside-alice"), keys.get().blockingGet().map { it.id }.toSet())
        assertEquals(setOf("kc-harbour-staff", "kc-hillside-guest"), keychains.get().blockingGet().map { it.id }.toSet())
        assertEquals(setOf("dom-harbour", "dom-hillside"), domains.getDomains().map { it.id }.toSet())
        // Alice has logs to flush; this app version needs no update.
        assertTrue(sync.isEventLogsFlushRequired)
        assertFalse(updates.isAppUpdateRequired)
        // cloudTime must lie within 60,000 ms, one minute, of the device clock.
        assertTrue(abs(stack.prefs.getLong("cloudTime", 0) - System.currentTimeMillis()) < 60_000)
        assertTrue("GET account/exchange-security login" in stack.server.requests())

        // No screen collects syncState: the next sync still runs.
        assertEquals(SyncResult.SUCCESS_DATA_NOT_CHANGED, sync.synchronize(RefreshReason.USER))
    }
}
