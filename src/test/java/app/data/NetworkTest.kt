package app.data

import app.core.AppScope
import app.user.LocalUserDataStore
import app.user.UserRepository
import app.user.UserService
import co.ixnovik.ixnovik.common.PermissionNames
import co.ixnovik.ixnovik.core.di.NetworkFactory
import co.ixnovik.ixnovik.core.di.NetworkModule
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticEntity
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticService_Factory
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticType
import co.ixnovik.ixnovik.data.diagnostic.mapper.AddDiagnosticRequestMapper_Factory
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val stack = DataStack()

    @After
    fun stop() = stack.server.stop()

    @Test
    fun invalidSessionReplyRaisesTheSessionEvent() = runBlocking {
        stack.session.saveToken("r:expired")
        val users = UserRepository(UserService(stack.api, AppScope), LocalUserDataStore(stack.settings, AppScope), stack.session, PermissionNames)

        assertNull(users.refreshCurrentUser())
        withTimeout(5000) { NetworkFactory.provideNetwork(NetworkModule()).sessionEvents.first() }
        Unit
    }

    @Test
    fun diagnosticReachesTheServer() {
        stack.signIn()
        val service = DiagnosticService_Factory.newInstance(stack.api,
            AddDiagnosticRequestMapper_Factory.newInstance(stack.device, stack.appModule.provideGson(), stack.logger), AppScope)
        val diagnostic = DiagnosticEntity(createdAt = Date(), securityTime = null, type = DiagnosticType.REFRESH_KEYS, osVersion = "35",
            appVersion = "3.23.4-huawei", trigger = "user", etag = "etag-1")

        service.send(listOf(diagnostic)).blockingAwait()
        val sent = stack.server.received("diagnostics").single()["diagnostics"].asJsonArray.single().asJsonObject
        assertEquals("refresh_keys", sent["type"].asString)
        assertEquals("""{"trigger":"user","currentETag":"etag-1"}""", sent["eventData"].toString())
        assertEquals("android", sent["metadata"].asJsonObject["deviceType"].asString)
    }
}
