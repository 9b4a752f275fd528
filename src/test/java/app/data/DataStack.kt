package app.data

import android.app.Application
import android.content.SharedPreferences
import android.location.LocationManager
import app.data.accesssynchronizer.AccessSynchronizer
import app.user.LocalUserDataStore
import app.core.AppScope
import app.logging.Logger
import app.session.AppSettingsSessionProvider
import app.session.CombinedSessionProvider
import app.session.ParseSessionProvider
import arrow.core.Either
import co.ixnovik.ixnovik.common.RefreshReason
import co.ixnovik.ixnovik.common.User
import co.ixnovik.ixnovik.core.AppForegroundHelper
import co.ixnovik.ixnovik.core.platform.PermissionHelper
import co.ixnovik.ixnovik.core.CoreConfigFactory
import co.ixnovik.ixnovik.core.di.ApiServiceFactory
import co.ixnovik.ixnovik.core.IxnovikApplication
import co.ixnovik.ixnovik.core.di.AppComponent
import co.ixnovik.ixnovik.core.di.AppModule
import co.ixnovik.ixnovik.core.di.DaggerAppComponent
import co.ixnovik.ixnovik.core.di.DataModule
import co.ixnovik.ixnovik.core.di.NetworkModule
import co.ixnovik.ixnovik.core.di.RetrofitFactory
import co.ixnovik.ixnovik.core.di.RetrofitServiceFactory
import co.ixnovik.ixnovik.core.di.SharedPreferencesFactory
import co.ixnovik.ixnovik.core.di.StringFactory
import h.a.a.j.o.account.AccountService
import app.store.factory.CacheFactory
import app.store.factory.ServiceFactory
import app.store.factory.SettingsFactory
import app.store.factory.TruthAuthority
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.data.local.IxnovikDatabase
import h.a.a.j.o.account.AccessService
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import javax.inject.Provider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.RestServer

/**
 * The app's data layer as its modules and factories build it, pointed at a started stand-in
 * server through the app's own debug settings.
 */
class DataStack {
    val app: Application = RuntimeEnvironment.getApplication()
    val server: RestServer = RestServer().start(0)
    val data = DataModule()
    val prefs: SharedPreferences = SharedPreferencesFactory.providePreferences(data, app)
    val settings = PreferencesFactory.newInstance(prefs)
    val appModule = AppModule()
    val device = appModule.provideDeviceInformation(prefs)
    val session = CombinedSessionProvider(AppSettingsSessionProvider(settings), ParseSessionProvider())
    val logger = object : Logger {
        override fun logDebug(message: String) {}
        override fun logWarning(message: String) {}
        override fun logInfo(message: String) {}
        override fun logDebugToRollbar(message: String) {}
        override fun logToCrashlytics(message: String) {}
        // A reply the app cannot read fails the test instead of being only reported.
        override fun reportError(throwable: Throwable) = throw throwable
        override fun recordException(throwable: Throwable) {}
        override fun logNoOp(message: String) {}
    }
    val api: RestApi

    init {
        // The database outlives a test, as in the app it outlives an activity.
        thread { IxnovikDatabase.getInstance(app).clearAllTables() }.join()
        prefs.edit().putString("debug_environment", "DEVELOPMENT").putString("debug_local_api_url", server.baseUrl()).commit()
        val network = NetworkModule()
        val environment = appModule.provideAppEnvironment(appModule.provideAppEnvironmentProvider(settings))
        val client = RetrofitFactory.provideOkHttpClient(network, environment, device, session, AppForegroundHelper)
        val config = CoreConfigFactory.newInstance(environment, settings)
        val url = StringFactory.provideBaseUrl(network, config)
        api = ApiServiceFactory.provideApiService(network, RetrofitServiceFactory.provideRetrofit(network, client, url))
    }

    val accessService = AccessService(api, AppScope)

    val truthCache = CacheFactory.newInstance(prefs, Clock)

    val truth = ServiceFactory.newInstance(truthCache, SettingsFactory.newInstance(prefs, accessService, AppScope), TruthAuthority)

    /** Signs in as the app's Login does, keeping the session token of the reply. */
    fun signIn(email: String = "alice@example.com", password: String = "alice-pass-1") = runBlocking {
        val reply = AccountService(api, AppScope, device).login(email, password) as Either.Right
        session.saveToken(reply.b.apiToken())
    }

    /**
     * Alice signed in as the app's Login leaves her, her keys synced, and the scan's permissions and
     * location granted.
     */
    fun aliceReadyToScan() {
        component
        signIn()
        provided<LocalUserDataStore>("localUserDataStoreProvider").saveCurrentUser(User("user-alice", "alice@example.com", null, null, false, true))
        runBlocking { provided<AccessSynchronizer>("accessSynchronizerProvider").synchronize(RefreshReason.LOGIN) }
        shadowOf(app).grantPermissions(*provided<PermissionHelper>("permissionHelperProvider").getPermissions())
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    /**
     * The app's component built again and injected into the app: the one the app built at its
     * start read the settings before they pointed at the stand-in server.
     */
    val component: AppComponent by lazy {
        DaggerAppComponent.builder().application(app).build().also { it.inject(app as IxnovikApplication) }
    }

    /** One of the component's objects, by the name of its provider field. */
    @Suppress("UNCHECKED_CAST")
    fun <T> provided(field: String): T =
        DaggerAppComponent::class.java.getDeclaredField(field).run { isAccessible = true; (get(component) as Provider<T>).get() }

    /** Polls for up to five seconds until check gives a value. */
    fun <T : Any> eventually(check: () -> T?): T {
        repeat(50) {
            check()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("Timed out")
    }
}
