/*
 * Builds the diagnostics chain by hand over a DataStack. A dao and a service feed the repository,
 * the dispatcher records diagnostics into it, and the provider serves security time from
 * stack.truth and is handed the dispatcher. Tests sign in, then read the server's request log and
 * the diagnostics it received, and move Robolectric's clock forward to make a cached time stale.
 */
package app.data

import android.bluetooth.BluetoothAdapter
import app.keychain.AndroidSchedulerProvider
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.core.LocationSettingsChecker
import co.ixnovik.ixnovik.core.di.DiagnosticDaoFactory
import co.ixnovik.ixnovik.core.platform.BluetoothToggler
import co.ixnovik.ixnovik.core.platform.NoopNfcState
import co.ixnovik.ixnovik.core.platform.PlatformManager
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher_Factory
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticRepositoryImpl_Factory
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticService_Factory
import co.ixnovik.ixnovik.data.diagnostic.RefreshKeysTrigger
import co.ixnovik.ixnovik.data.diagnostic.mapper.AddDiagnosticRequestMapper_Factory
import co.ixnovik.ixnovik.data.diagnostic.mapper.BaseDiagnosticEntityMapper_Factory
import co.ixnovik.ixnovik.exception.SecurityTimeException
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/** Diagnostics and the trusted security time, which reports a refresh when it must ask the server. */
@RunWith(RobolectricTestRunner::class)
class SecurityTimeProviderTest {
    private val stack = DataStack()
    private val dao = DiagnosticDaoFactory.provideDiagnosticDao(stack.data, stack.app)
    private val service = DiagnosticService_Factory.newInstance(stack.api, AddDiagnosticRequestMapper_Factory.newInstance(stack.device, stack.appModule.provideGson(), stack.logger), app.core.AppScope)
    private val diagnostics = DiagnosticRepositoryImpl_Factory.newInstance(dao, service, BaseDiagnosticEntityMapper_Factory.newInstance(stack.appModule.provideGson()), AndroidSchedulerProvider())
    private val dispatcher = DiagnosticDispatcher_Factory.newInstance(diagnostics, PlatformManager(stack.app),
        BluetoothToggler(BluetoothAdapter.getDefaultAdapter(), stack.app), stack.prefs, LocationSettingsChecker(stack.app), stack.truth,
        NoopNfcState(), stack.logger, Clock)
    private val provider = DiagnosticsFactory.newInstance(stack.truth, app.store.factory.TruthAuthority, dispatcher)

    @After
    fun stop() = stack.server.stop()

    /**
     * Flattens every diagnostics request body into its trigger names, in the order the server
     * received them.
     */
    private fun sentTriggers() = stack.server.received("diagnostics").flatMap { it["diagnostics"].asJsonArray }
        .map { it.asJsonObject["eventData"].asJsonObject["trigger"].asString }

    @Test
    fun diagnosticReachesTheServerAndLeavesTheTable() {
        stack.signIn()
        // Nothing here waits for the send, so the checks below poll.
        dispatcher.dispatchRefreshKeys(RefreshKeysTrigger.USER)

        assertEquals(listOf("user"), stack.eventually { sentTriggers().takeIf { it.isNotEmpty() } })
        // The stored diagnostic must leave the table once it is sent; subscribeOn(io) keeps the
        // database read off the test's main thread.
        stack.eventually { dao.get(10).subscribeOn(Schedulers.io()).blockingGet().takeIf { it.isEmpty() } }
    }

    @Test
    fun securityTimeComesFromTheServerAndIsFetchedAgainOnceStale() {
        stack.signIn()
        // Counts the security-time exchanges by the request line the server records.
        val exchanges = { stack.server.requests().count { it == "GET account/exchange-security securityTime" } }

        // With no cached time, the first fetch asks the server, and the time it returns must be
        // within a minute of the wall clock.
        assertTrue(abs(provider.fetchSecurityTime().blockingGet().time - System.currentTimeMillis()) < 60_000)
        // A second fetch right away is served from the cache, so the count stays at 1.
        provider.fetchSecurityTime().blockingGet()
        assertEquals(1, exchanges())

        // Moving Robolectric's clock forward 25 hours makes the cached time stale, so the next
        // fetch goes to the server again.
        ShadowSystemClock.advanceBy(Duration.ofHours(25))
        provider.fetchSecurityTime().blockingGet()
        assertEquals(2, exchanges())
        // The re-fetch from the server is expected to send one diagnostic with the security_time
        // trigger.
        assertEquals(listOf("security_time"), stack.eventually { sentTriggers().takeIf { it.isNotEmpty() } })

        // With the server stopped and the cache cleared, the fetch has no source left and must end
        // in SecurityTimeException within five seconds.
        stack.server.stop()
        stack.truthCache.clear()
        provider.fetchSecurityTime().test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).assertError(SecurityTimeException::class.java)
    }
}
