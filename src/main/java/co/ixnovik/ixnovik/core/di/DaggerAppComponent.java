/*
 * Builds and holds the app's object graph. Builder.build creates the four modules, the constructor
 * keeps three of them, and initialize links one Provider per binding, in an order where each
 * factory receives providers that are already set. After construction the component is used in two
 * ways: inject(IxnovikApplication) writes the application's fields, and the
 * DispatchingAndroidInjector from dispatchingAndroidInjector() later sends each screen, service or
 * receiver to its injectX method. The component's state is its module and provider fields, all
 * written during construction and only read afterwards.
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.analytics.ContextFactory;
import app.core.ScopeProvider;
import app.crash.ReaderFactory;
import app.data.PreferencesFactory;
import app.data.RestApi;
import app.data.eventlogs.DeviceFactory;
import app.data.eventlogs.EventLogPusher;
import app.data.eventlogs.EventLogRepository;
import app.data.eventlogs.SessionFactory;
import app.bluetooth.session.BleScanner2;
import app.bluetooth.session.BluetoothSessionFactory;
import app.bluetooth.session.ContextHandlerFactory;
import app.branch.ScannerFactory;
import app.domain.interactor.LoginFactory;
import app.domain.interactor.Logout;
import app.domain.interactor.StorageFactory;
import app.schedule.data.InstructionLocalStore;
import app.schedule.data.SchedulePayloadStore;
import co.ixnovik.ixnovik.features.installer.*;
import co.ixnovik.ixnovik.features.login.LoginViewModel;
import co.ixnovik.ixnovik.features.login.LoginViewModelFactory;
import co.ixnovik.ixnovik.features.setprofile.SetProfileFactory;
import co.ixnovik.ixnovik.features.setprofile.SetProfileViewModel;
import co.ixnovik.ixnovik.features.tos.TosActivity;
import co.ixnovik.ixnovik.features.home.MainActivity;
import co.ixnovik.ixnovik.features.beacon.BeaconService;
import co.ixnovik.ixnovik.features.beacon.BeaconServiceInjector;
import co.ixnovik.ixnovik.features.home.MainActivityInjector;
import co.ixnovik.ixnovik.features.home.MainViewModel;
import co.ixnovik.ixnovik.features.home.HomePresenterFactory;
import co.ixnovik.ixnovik.features.home.NearbyFragment;
import co.ixnovik.ixnovik.features.home.NearbyFragmentInjector;
import co.ixnovik.ixnovik.features.home.NearbyViewModel;
import co.ixnovik.ixnovik.features.home.ScreenStateProvider;
import co.ixnovik.ixnovik.features.home.SettingsFragment;
import co.ixnovik.ixnovik.features.home.SettingsFragmentInjector;
import co.ixnovik.ixnovik.features.home.SettingsViewModel;
import co.ixnovik.ixnovik.features.home.DiagnosticsViewModelProvider;
import co.ixnovik.ixnovik.features.home.ToolsFragment;
import co.ixnovik.ixnovik.features.home.ToolsFragmentInjector;
import co.ixnovik.ixnovik.features.home.UnlockFragment;
import co.ixnovik.ixnovik.features.home.UnlockFragmentInjector;
import co.ixnovik.ixnovik.features.login.LoginActivity;
import co.ixnovik.ixnovik.features.login.LoginActivityMembersInjector;
import co.ixnovik.ixnovik.features.setprofile.SetProfileActivity;
import co.ixnovik.ixnovik.features.setprofile.SetProfileActivityMembersInjector;
import co.ixnovik.ixnovik.navigation.IntentRouter;
import co.ixnovik.ixnovik.navigation.NavigatorFactory;
import co.ixnovik.ixnovik.navigation.RouteActivity;
import co.ixnovik.ixnovik.navigation.RouteActivityMembersInjector;
import app.bluetooth.session.ControllerFactory;
import app.bluetooth.session.ScanFlag;
import app.bluetooth.session.Timeouts;
import app.data.HardwareService;
import app.data.HolderFactory;
import app.deviceevent.DeviceEventRepository;
import app.deviceevent.DeviceEventRepositoryImpl;
import app.deviceevent.DeviceEventSource;
import app.domain.interactor.DataSourceFactory;
import app.domain.interactor.DiagnosticPresenterFactory;
import app.domain.interactor.NetworkClientFactory;
import app.domain.interactor.SettingsPresenterFactory;
import app.store.factory.TruthAuthority;
import co.ixnovik.ixnovik.features.tos.TosActivityMembersInjector;
import app.domain.interactor.ApiClientFactory;
import app.installer.InstallerService;
import app.installer.RecorderFactory;
import co.ixnovik.ixnovik.features.writenfc.WriteNfcActivity;
import co.ixnovik.ixnovik.features.writenfc.WriteNfcActivityMembersInjector;
import co.ixnovik.ixnovik.features.writenfc.WriteNfcFactory;
import co.ixnovik.ixnovik.features.writenfc.WriteNfcViewModel;
import app.analytics.EventLogger;
import app.crash.CrashReporterFactory;
import app.data.accesssynchronizer.AccessSynchronizer;
import app.domain.DomainRepositoryImpl;
import app.keychain.data.KeychainDaoFactory;
import app.keychain.data.KeychainRepository;
import app.scan.factory.ScanHubFactory;
import app.scan.factory.ScanRepositoryFactory;
import app.store.factory.TruthCache;
import app.store.prefs.PrefsStoreFactory;
import app.store.prefs.TutorialStore;
import co.ixnovik.ixnovik.common.AppUpdateSettings;
import co.ixnovik.ixnovik.common.DomainRepository;
import co.ixnovik.ixnovik.features.home.*;
import co.ixnovik.ixnovik.features.installer.AddDoorActivity;
import co.ixnovik.ixnovik.features.installer.AddDoorActivityInjector;
import co.ixnovik.ixnovik.features.keychain.KeychainActivity;
import co.ixnovik.ixnovik.features.keychain.KeychainActivityInjector;
import co.ixnovik.ixnovik.features.keychain.KeychainPresenterFactory;
import co.ixnovik.ixnovik.features.keychain.KeychainViewModel;
import co.ixnovik.ixnovik.features.securitylevel.SecurityLevelActivity;
import co.ixnovik.ixnovik.features.securitylevel.SecurityLevelActivityMembersInjector;
import co.ixnovik.ixnovik.features.securitylevel.SecurityLevelFactory;
import co.ixnovik.ixnovik.features.securitylevel.SecurityLevelViewModel;
import co.ixnovik.ixnovik.features.support.SupportActivity;
import co.ixnovik.ixnovik.features.support.SupportActivityMembersInjector;
import co.ixnovik.ixnovik.features.support.SupportFactory;
import co.ixnovik.ixnovik.features.support.SupportViewModel;
import co.ixnovik.ixnovik.features.tutorial.TutorialActivity;
import co.ixnovik.ixnovik.features.tutorial.TutorialActivityMembersInjector;
import app.data.StoreFactory;
import app.data.FeatureFlagProvider;
import app.data.key.DaoFactory;
import app.data.key.KeyRepository;
import app.data.key.RepositoryFactory;
import app.schedule.data.HardwareInstructionService;
import app.schedule.data.InstructionCacheFactory;
import app.schedule.data.InstructionStoreFactory;
import app.schedule.data.ScheduleManagerFactory;
import app.schedule.data.ScheduleSourceFactory;
import app.schedule.data.ScheduleSynchronizer;
import app.schedule.data.ScheduleWorkerFactory;
import app.schedule.data.TimeInstructionStoreFactory;
import app.keychain.AndroidSchedulerProvider;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import app.session.AppSettingsSessionProvider;
import app.session.CombinedSessionProvider;
import app.session.ParseSessionProvider;
import app.session.SessionProvider;
import app.store.factory.CacheFactory;
import app.store.factory.ServiceFactory;
import app.store.factory.SettingsFactory;
import app.store.factory.TruthRepository;
import app.user.LocalUserDataStore;
import app.user.UserRepository;
import app.user.UserService;
import co.ixnovik.ixnovik.common.ConfigStore;
import co.ixnovik.ixnovik.common.KeyValueStore;
import co.ixnovik.ixnovik.core.AppForegroundHelper;
import co.ixnovik.ixnovik.core.ApplicationInjector;
import co.ixnovik.ixnovik.core.Clock;
import co.ixnovik.ixnovik.core.CoreConfigFactory;
import co.ixnovik.ixnovik.core.FirebaseServiceInjector;
import co.ixnovik.ixnovik.core.IxnovikApplication;
import co.ixnovik.ixnovik.core.IxnovikFirebaseMessagingService;
import co.ixnovik.ixnovik.core.LocationSettingsChecker;
import co.ixnovik.ixnovik.core.LocationSettingsGate;
import co.ixnovik.ixnovik.core.ManagerFactory;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.core.platform.NfcState;
import co.ixnovik.ixnovik.core.platform.NotificationHelperFactory;
import co.ixnovik.ixnovik.core.platform.PlatformManager;
import co.ixnovik.ixnovik.core.platform.PlatformManagerFactory;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher_Factory;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticRepository;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticRepositoryImpl_Factory;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticService_Factory;
import co.ixnovik.ixnovik.data.diagnostic.mapper.AddDiagnosticRequestMapper_Factory;
import co.ixnovik.ixnovik.data.diagnostic.mapper.BaseDiagnosticEntityMapper_Factory;
import co.ixnovik.ixnovik.data.entity.DeviceInfo;
import co.ixnovik.ixnovik.data.entity.Environment;
import co.ixnovik.ixnovik.receiver.AppUpdatedReceiver;
import co.ixnovik.ixnovik.receiver.AppUpdatedReceiverMembersInjector;
import co.ixnovik.ixnovik.receiver.BluetoothStateReceiver;
import co.ixnovik.ixnovik.receiver.BootReceiver;
import co.ixnovik.ixnovik.receiver.BootReceiverMembersInjector;
import com.google.gson.Gson;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import h.a.a.j.o.account.AccessService;
import h.a.a.j.o.account.AccountService;

/**
 * AppComponent, written by hand in the form Dagger generates it (no annotation processor runs):
 * one provider per binding, built from the modules' and classes' factories; DoubleCheck keeps one
 * instance where the module scopes the binding or the class keeps state.
 *
 * <p>Android classes are injected through {@link #androidInjectors()}: a screen, service or
 * receiver is added with one map entry, keyed by its class, whose AndroidInjector.Factory returns an
 * injector that writes the class's fields through its MembersInjector. View models are added to
 * {@link #viewModels()} the same way, keyed by their class, with their factory as the value.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept as a field because code running after construction still uses it: injectBeaconService and
   * injectNfcService pass it to VibratorFactory, besides the many factories initialize hands it
   * to.
   */
  private final AppModule appModule;

  /**
   * Needed after initialize as well: the lambdas behind userRepositoryProvider and
   * domainRepositoryProvider read this field each time they run, not when they are created.
   */
  private final DataModule dataModule;

  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<ScopeProvider> scopeProvider;

  private Provider<Logger> loggerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<AppForegroundHelper> appForegroundHelperProvider;

  private Provider<android.app.NotificationManager> notificationManagerProvider;

  private Provider<BluetoothController> bluetoothControllerProvider;

  private Provider<NfcState> nfcStateProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<KeyValueStore> keyValueStoreProvider;

  private Provider<Environment> environmentProvider;

  private Provider<co.ixnovik.ixnovik.core.EnvironmentResolver> environmentResolverProvider;

  /**
   * One OngoingSessionHolder for the process; DoubleCheck makes Logout and the settings screen's
   * network client receive the same object.
   */
  private Provider<co.ixnovik.ixnovik.network.OngoingSessionHolder> ongoingSessionHolderProvider;

  private Provider<Logout> logoutProvider;

  private Provider<co.ixnovik.ixnovik.core.platform.PermissionHelper> permissionHelperProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<ConfigStore> configStoreProvider;

  /**
   * One CombinedSessionProvider shared by the HTTP client, UserRepository, the prerequisite
   * manager, login, Logout, the settings network client, the messaging service and the refresh
   * job.
   */
  private Provider<SessionProvider> sessionProvider;

  private Provider<RestApi> restApiProvider;

  /**
   * Filled with plain lambdas, not DoubleCheck: each get() constructs a new AccountService,
   * AccessService or UserService around the shared RestApi and scope.
   */
  private Provider<AccountService> accountServiceProvider;

  private Provider<AccessService> accessServiceProvider;

  private Provider<UserService> userServiceProvider;

  private Provider<LocalUserDataStore> localUserDataStoreProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Passed to the application, the messaging service, the login interactor and Logout; being
   * DoubleCheck-backed, all of them hold one instance.
   */
  private Provider<LocationSettingsGate> locationSettingsGateProvider;

  private Provider<Clock> clockProvider;

  private Provider<EventLogRepository> eventLogRepositoryProvider;

  private Provider<EventLogPusher> eventLogPusherProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<DiagnosticRepository> diagnosticRepositoryProvider;

  private Provider<PlatformManager> platformManagerProvider;

  private Provider<LocationSettingsChecker> locationSettingsCheckerProvider;

  private Provider<TruthRepository> truthRepositoryProvider;

  private Provider<DiagnosticDispatcher> diagnosticDispatcherProvider;

  private Provider<FeatureFlagProvider> featureFlagProvider;

  private Provider<KeyRepository> keyRepositoryProvider;

  private Provider<ScheduleSynchronizer> scheduleSynchronizerProvider;

  private Provider<TruthCache> truthCacheProvider;

  private Provider<AppUpdateSettings> appUpdateSettingsProvider;

  private Provider<KeychainRepository> keychainRepositoryProvider;

  /**
   * One AccessSynchronizer reached from the messaging service, both receivers, the refresh job,
   * the prerequisite manager and several view models, so syncs started from any of them go through
   * the same object.
   */
  private Provider<AccessSynchronizer> accessSynchronizerProvider;

  private Provider<EventLogger> eventLoggerProvider;

  private Provider<TutorialStore> tutorialStoreProvider;

  private Provider<PrerequisiteManager> prerequisiteManagerProvider;

  private Provider<KeychainViewModel> keychainViewModelProvider;

  private Provider<SecurityLevelViewModel> securityLevelViewModelProvider;

  private Provider<SupportViewModel> supportViewModelProvider;

  private Provider<PrerequisiteViewModel> prerequisiteViewModelProvider;

  private Provider<EventLogsFlushRequiredViewModel> eventLogsFlushRequiredViewModelProvider;

  private Provider<LocationStatusViewModel> locationStatusViewModelProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<DomainRepository> domainRepositoryProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<IntentRouter> intentRouterProvider;

  private Provider<android.os.Handler> handlerProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<app.bluetooth.session.RateLimiter> rateLimiterProvider;

  private Provider<DeviceEventRepository> deviceEventRepositoryProvider;

  private Provider<app.bluetooth.session.BleSessionFactory> bleSessionFactoryProvider;

  private Provider<NearbyViewModel> nearbyViewModelProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private Provider<SetProfileViewModel> setProfileViewModelProvider;

  private Provider<SelectHardwareViewModel> selectHardwareViewModelProvider;

  private Provider<AddDoorViewModel> addDoorViewModelProvider;

  private Provider<BleDeviceViewModel> bleDeviceViewModelProvider;

  private Provider<InstallerService> installerServiceProvider;

  /**
   * Not DoubleCheck-backed: each injection calls get() again, and the Provider given to
   * ViewModelFactory_Factory rebuilds the view model map on every one of its own get() calls.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;


  /**
   * One UnlockDoor shared by the nearby, unlock-config and NFC view models, NfcService and the
   * ScenarioService workflow.
   */
  private Provider<app.domain.interactor.UnlockDoor> unlockDoorProvider;

  private Provider<app.domain.interactor.ShowNearby> showNearbyProvider;

  private Provider<co.ixnovik.ixnovik.features.installer.SignalViewModel> signalViewModelProvider;

  private Provider<UnlockConfigViewModel> unlockConfigViewModelProvider;

  private Provider<app.installer.NetworkRssiStore> networkRssiStoreProvider;

  private Provider<app.installer.RssiSampleRepository> rssiSamplesProvider;

  /**
   * initialize uses it for the rate limiter and the BLE scanner; networkModule, unlike the three
   * module fields, is passed to initialize and not kept.
   */
  private final BluetoothModule bluetoothModule;

  /**
   * Private; reached only through Builder.build(), which has already checked the Application.
   */
  private DaggerAppComponent(AppModule appModule, DataModule dataModule, NetworkModule networkModule,
      BluetoothModule bluetoothModule, Application applicationParam) {
    this.bluetoothModule = bluetoothModule;
    this.appModule = appModule;
    this.dataModule = dataModule;
    // Runs last because initialize reads bluetoothModule, appModule and dataModule; if these
    // assignments came later, the factories would receive null modules.
    initialize(networkModule, applicationParam);
  }

  /**
   * IxnovikApplication calls builder().application(this).build() and then inject(this) on the
   * result.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. A Factory.create call keeps the Provider objects it is given,
   * so each field passed to one must be set on an earlier line, or the factory holds null; lambdas
   * such as accountServiceProvider's read the fields only when get() runs. The raw (Provider)
   * casts let a provider of one type fill a field or parameter of another; a mismatch is not
   * caught at compile time and surfaces as ClassCastException where the value is used.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final NetworkModule networkModule, final Application applicationParam) {
    // Wraps the Builder's Application: every get() returns that object, which Builder.application
    // has already checked for null.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck: the first get() runs the factory and every later get() returns that same
    // object. Fully qualified because the imported ContextFactory is the app.analytics one, used
    // for eventLoggerProvider.
    this.contextProvider = DoubleCheck.provider(co.ixnovik.ixnovik.core.di.ContextFactory.create(appModule, applicationProvider));
    this.scopeProvider = DoubleCheck.provider(ProvideDispatcherFactory.create(appModule));
    this.loggerProvider = DoubleCheck.provider(HttpClientFactory.create(appModule, applicationProvider));
    this.gsonProvider = DoubleCheck.provider(GsonProviderFactory.create(appModule));
    this.appForegroundHelperProvider = DoubleCheck.provider(CoreFactory.create(appModule));
    this.notificationManagerProvider = DoubleCheck.provider(NotificationManagerFactory.create(appModule, applicationProvider));
    this.bluetoothControllerProvider = DoubleCheck.provider(PlatformFactory.create(appModule, applicationProvider));
    this.nfcStateProvider = DoubleCheck.provider(PlatformInfoFactory.create(appModule, applicationProvider));
    // No DoubleCheck: each get() calls SharedPreferencesFactory and DataModule again, and many
    // bindings below take this provider.
    this.sharedPreferencesProvider = SharedPreferencesFactory.create(dataModule, applicationProvider);
    this.keyValueStoreProvider = (Provider) PreferencesFactory.create(sharedPreferencesProvider);
    // Set before environmentProvider, though declared after it, because EntityFactory.create
    // captures this provider at once.
    this.environmentResolverProvider = DoubleCheck.provider(CoreRepositoryFactory.create(appModule, keyValueStoreProvider));
    this.environmentProvider = DoubleCheck.provider(EntityFactory.create(appModule, environmentResolverProvider));
    this.permissionHelperProvider = DoubleCheck.provider(PlatformServiceFactory.create(appModule, applicationProvider));
    this.deviceInfoProvider = DoubleCheck.provider(PreferenceStoreFactory.create(appModule, sharedPreferencesProvider));
    // Not cached: each get() goes through CoreConfigFactory again, over the cached Environment and
    // the key-value store.
    this.configStoreProvider = (Provider) CoreConfigFactory.create(environmentProvider, keyValueStoreProvider);
    // On first get(), pairs a provider built over the key-value store with a ParseSessionProvider;
    // later gets return that one CombinedSessionProvider.
    this.sessionProvider = DoubleCheck.provider(() -> new CombinedSessionProvider(
        new AppSettingsSessionProvider(keyValueStoreProvider.get()), new ParseSessionProvider()));
    // A local, not a field: the OkHttp client is used only to build the Retrofit below, and it
    // takes the Environment, DeviceInfo, session provider and AppForegroundHelper.
    Provider<okhttp3.OkHttpClient> okHttpClientProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule,
        environmentProvider, deviceInfoProvider, sessionProvider, appForegroundHelperProvider));
    // Cached, so the base URL is read from ConfigStore once, at the first get(). The Retrofit and
    // RestApi built on it are cached too, so a configuration change after the first API call does
    // not move RestApi to another host within the process.
    Provider<String> baseUrlProvider = DoubleCheck.provider(StringFactory.create(networkModule, configStoreProvider));
    this.ongoingSessionHolderProvider = DoubleCheck.provider(NetworkFactory.create(networkModule));
    // One RestApi for the process, from one cached Retrofit; the services built below share it.
    this.restApiProvider = DoubleCheck.provider(ApiServiceFactory.create(networkModule,
        DoubleCheck.provider(RetrofitServiceFactory.create(networkModule, okHttpClientProvider, baseUrlProvider))));
    // accountServiceProvider also takes DeviceInfo; these lambdas run at each get(), so
    // restApiProvider and scopeProvider only have to be set by the time the first service is
    // requested.
    this.accountServiceProvider = () -> new AccountService(restApiProvider.get(), scopeProvider.get(), deviceInfoProvider.get());
    this.accessServiceProvider = () -> new AccessService(restApiProvider.get(), scopeProvider.get());
    this.userServiceProvider = () -> new UserService(restApiProvider.get(), scopeProvider.get());
    // One LocalUserDataStore over the key-value store and scope, shared by UserRepository, the
    // login interactor and the application's injection.
    this.localUserDataStoreProvider = DoubleCheck.provider(() -> new LocalUserDataStore(keyValueStoreProvider.get(), scopeProvider.get()));
    // Built once, on first get(), from a new UserService, the shared local store and session
    // provider, and DataModule's common utilities.
    this.userRepositoryProvider = DoubleCheck.provider(() -> new UserRepository(userServiceProvider.get(),
        localUserDataStoreProvider.get(), sessionProvider.get(), CommonUtilsFactory.provideCommonUtils(dataModule)));
    // ManagerFactory builds the gate from the context, logger, AccountService provider,
    // UserRepository and scope, all five set above; DoubleCheck keeps that one gate for the
    // process.
    this.locationSettingsGateProvider = (Provider) DoubleCheck.provider(ManagerFactory.create(contextProvider, loggerProvider,
        accountServiceProvider, userRepositoryProvider, scopeProvider));
    this.clockProvider = ComponentFactory.create(dataModule);
    // One event-log repository over the clock, the scope and a database that
    // ProvideDatabaseFactory gets from DataModule for the Application.
    this.eventLogRepositoryProvider = DoubleCheck.provider(DeviceFactory.create(clockProvider,
        ProvideDatabaseFactory.create(dataModule, applicationProvider), scopeProvider));
    // One EventLogPusher over that repository and a reader on the RestApi; the application, the
    // refresh job and the flush-required and unlock-config view models all receive this instance.
    this.eventLogPusherProvider = DoubleCheck.provider(SessionFactory.create(eventLogRepositoryProvider,
        app.data.eventlogs.ReaderFactory.create(restApiProvider, scopeProvider), loggerProvider, sharedPreferencesProvider, scopeProvider));
    // A constructor reference used as Provider: each get() makes a new AndroidSchedulerProvider,
    // so no two users share one.
    this.schedulerProvider = AndroidSchedulerProvider::new;
    // One DiagnosticRepository made of a DAO from DataModule, a DiagnosticService whose request
    // mapper uses DeviceInfo, Gson and the logger, an entity mapper over Gson, and the scheduler
    // provider.
    this.diagnosticRepositoryProvider = (Provider) DoubleCheck.provider(DiagnosticRepositoryImpl_Factory.create(
        DiagnosticDaoFactory.create(dataModule, applicationProvider),
        DiagnosticService_Factory.create(restApiProvider,
            AddDiagnosticRequestMapper_Factory.create(deviceInfoProvider, gsonProvider, loggerProvider), scopeProvider),
        BaseDiagnosticEntityMapper_Factory.create(gsonProvider), schedulerProvider));
    this.platformManagerProvider = PlatformManagerFactory.create(contextProvider);
    // A new LocationSettingsChecker on each get(); it keeps nothing but the context, and each
    // observeStatus() call reads the system again.
    this.locationSettingsCheckerProvider = () -> new LocationSettingsChecker(contextProvider.get());
    // One TruthCache over SharedPreferences and the clock; the truth repository,
    // AccessSynchronizer and SettingsFragment all use this same cache.
    this.truthCacheProvider = DoubleCheck.provider(CacheFactory.create(sharedPreferencesProvider, clockProvider));
    // The truth repository pairs that cache with a SettingsFactory source over SharedPreferences,
    // AccessService and scope, plus a clock from DataModule.
    this.truthRepositoryProvider = DoubleCheck.provider(ServiceFactory.create(truthCacheProvider,
        SettingsFactory.create(sharedPreferencesProvider, accessServiceProvider, scopeProvider),
        ClockFactory.create(dataModule)));
    // One DiagnosticDispatcher fed by the platform, Bluetooth, preferences, location checker,
    // truth repository, NFC, logger and clock; login, the messaging service, both receivers, the
    // refresh job, the Bluetooth state receiver and several view models share it.
    this.diagnosticDispatcherProvider = DoubleCheck.provider(DiagnosticDispatcher_Factory.create(diagnosticRepositoryProvider,
        platformManagerProvider, bluetoothControllerProvider, sharedPreferencesProvider, locationSettingsCheckerProvider,
        (Provider) truthRepositoryProvider, nfcStateProvider, loggerProvider, clockProvider));
    // One FeatureFlagProvider over the key-value store, read by the key repository's DAO factory
    // and by AccessSynchronizer.
    this.featureFlagProvider = DoubleCheck.provider(StoreFactory.create(keyValueStoreProvider));
    // One KeyRepository over DataModule's storage, the scope and a DAO that takes the feature
    // flags; many features below read keys through it.
    this.keyRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(ProvideStorageFactory.create(dataModule, applicationProvider),
        scopeProvider, DaoFactory.create(featureFlagProvider)));
    // Locals for the schedule pipeline, not DoubleCheck-backed; schedulePayloadStoreProvider and
    // instructionLocalStoreProvider go to the synchronizer here and again to Logout and the
    // schedule uploader below.
    Provider<HardwareInstructionService> hardwareInstructionServiceProvider = ScheduleSourceFactory.create(restApiProvider, scopeProvider);
    Provider<SchedulePayloadStore> schedulePayloadStoreProvider = ScheduleWorkerFactory.create(
        DeviceInfoFactory.create(dataModule, applicationProvider), schedulerProvider, loggerProvider);
    Provider<InstructionLocalStore> instructionLocalStoreProvider = TimeInstructionStoreFactory.create(
        DeviceStateFactory.create(dataModule, applicationProvider), schedulerProvider, loggerProvider);
    // One ScheduleSynchronizer combining the key repository, both local stores and two factories
    // over the instruction service; the application calls watch() on it at start.
    this.scheduleSynchronizerProvider = DoubleCheck.provider(ScheduleManagerFactory.create(keyRepositoryProvider,
        schedulePayloadStoreProvider, InstructionCacheFactory.create(hardwareInstructionServiceProvider), loggerProvider,
        instructionLocalStoreProvider, InstructionStoreFactory.create(hardwareInstructionServiceProvider)));
    // Not cached: each get() asks DataModule again for AppUpdateSettings over the key-value store.
    this.appUpdateSettingsProvider = CommonFactory.create(dataModule, keyValueStoreProvider);
    this.keychainRepositoryProvider = DoubleCheck.provider(KeychainDaoFactory.create(
        VersionInfoFactory.create(dataModule, applicationProvider), scopeProvider));
    // A new DomainRepositoryImpl on each get(), over storage that DataModule provides for the
    // Application.
    this.domainRepositoryProvider = () -> new DomainRepositoryImpl(
        DeviceStorageFactory.provideStorage(dataModule, applicationProvider.get()));
    // Built once, from eleven inputs taken at that first get(); its AccessService and
    // DomainRepositoryImpl come from lambdas, so they are new objects made at that moment.
    this.accessSynchronizerProvider = DoubleCheck.provider(() -> new AccessSynchronizer(scopeProvider.get(),
        loggerProvider.get(), accessServiceProvider.get(), appUpdateSettingsProvider.get(), truthCacheProvider.get(),
        clockProvider.get(), sharedPreferencesProvider.get(), featureFlagProvider.get(), keyRepositoryProvider.get(),
        keychainRepositoryProvider.get(), domainRepositoryProvider.get()));
    // One EventLogger over the context, using the imported app.analytics ContextFactory; many
    // screens receive this instance.
    this.eventLoggerProvider = (Provider) DoubleCheck.provider(app.analytics.ContextFactory.create(contextProvider));
    this.tutorialStoreProvider = (Provider) PrefsStoreFactory.create(sharedPreferencesProvider);
    // One prerequisite manager over eight inputs; the prerequisite view model, UnlockDoor,
    // ShowNearby, the schedule uploader, the signal screen and NfcService share it.
    this.prerequisiteManagerProvider = DoubleCheck.provider(ScanViewModelProvider.create(appUpdateSettingsProvider,
        locationSettingsCheckerProvider, permissionHelperProvider, tutorialStoreProvider, bluetoothControllerProvider,
        clockProvider, accessSynchronizerProvider, sessionProvider));
    // The view model providers are not DoubleCheck-backed, so they keep no shared view model;
    // KeychainPresenterFactory takes the keychain and key repositories.
    this.keychainViewModelProvider = KeychainPresenterFactory.create(keychainRepositoryProvider, keyRepositoryProvider);
    this.securityLevelViewModelProvider = SecurityLevelFactory.create(keychainRepositoryProvider);
    this.supportViewModelProvider = SupportFactory.create((Provider) ScanRepositoryFactory.create(
        ScanHubFactory.create(restApiProvider, scopeProvider), CrashReporterFactory.create()), userRepositoryProvider);
    this.prerequisiteViewModelProvider = HomeControllerFactory.create(schedulerProvider, prerequisiteManagerProvider,
        accessSynchronizerProvider, loggerProvider);
    this.eventLogsFlushRequiredViewModelProvider = PermissionStateProvider.create(platformManagerProvider,
        eventLogPusherProvider, schedulerProvider, loggerProvider);
    this.locationStatusViewModelProvider = SessionStateProvider.create(locationSettingsCheckerProvider, schedulerProvider);
    this.homeViewModelProvider = HomeViewModelFactory.create(bluetoothControllerProvider);
    // Not cached: each get() asks RecorderFactory for an InstallerService on the RestApi; the
    // installer screens, settings, NFC writing and the unlock-config helpers take this provider.
    this.installerServiceProvider = RecorderFactory.create(restApiProvider, scopeProvider);
    // One Logout over eleven inputs: the account service, session, the key, keychain and domain
    // repositories, both schedule stores, the key-value store, the ongoing-session holder, scope
    // and the gate. It is assigned late but still before its users: the SetProfile, Main and
    // Settings view models, BeaconService and TosActivity.
    this.logoutProvider = DoubleCheck.provider(app.domain.interactor.ServiceFactory.create(accountServiceProvider,
        sessionProvider, keyRepositoryProvider, keychainRepositoryProvider, domainRepositoryProvider,
        instructionLocalStoreProvider, schedulePayloadStoreProvider, keyValueStoreProvider, ongoingSessionHolderProvider,
        scopeProvider, locationSettingsGateProvider));
    // One RateLimiter from BluetoothModule over the clock; the scanner, the BLE session factory
    // and each BeaconManager receive it.
    this.rateLimiterProvider = DoubleCheck.provider(
        LocationProviderFactory.create(bluetoothModule, clockProvider));
    // A cached local: ShowNearby, the nearby and signal screens, the BLE device view model and the
    // BLE session factory all receive this one scanner.
    Provider<BleScanner2> bleScannerProvider = DoubleCheck.provider(BluetoothSessionFactory.create(rateLimiterProvider,
        DoubleCheck.provider(BleScannerFactory.create(bluetoothModule)), loggerProvider, bluetoothControllerProvider));
    // One Handler from AppModule, shared by the nearby fragment, BeaconService, each BeaconManager
    // and the BLE manager factory.
    this.handlerProvider = DoubleCheck.provider(HandlerFactory.create(appModule));
    // LoginFactory builds the login interactor over AccountService, the local store,
    // AccessSynchronizer, the gate, the session provider and the dispatcher. The view model also
    // takes the dispatcher directly, plus Environment, its resolver, DeviceInfo, ConfigStore and a
    // helper over UserService.
    this.loginViewModelProvider = LoginViewModelFactory.create(LoginFactory.create(accountServiceProvider,
        localUserDataStoreProvider, accessSynchronizerProvider, locationSettingsGateProvider, sessionProvider,
        diagnosticDispatcherProvider), diagnosticDispatcherProvider,
        (Provider) ScannerFactory.create(ProvideSettingsFactory.create(appModule)), environmentProvider, deviceInfoProvider,
        schedulerProvider, loggerProvider, configStoreProvider, environmentResolverProvider,
        app.domain.interactor.ViewModelFactory.create(userServiceProvider));
    // logoutProvider is passed twice, the second time raw-cast to another parameter type; both
    // get() calls return the same cached Logout.
    this.setProfileViewModelProvider = SetProfileFactory.create(diagnosticDispatcherProvider, logoutProvider,
        (Provider) logoutProvider, userServiceProvider, keyValueStoreProvider);
    this.selectHardwareViewModelProvider = InstallerPresenterFactory.create(StorageFactory.create(installerServiceProvider));
    this.addDoorViewModelProvider = InstallerStepFactory.create(
        app.domain.interactor.RepositoryFactory.create(loggerProvider, installerServiceProvider));
    // Local and not cached; the BLE device view model and the BLE session factory each take this
    // provider over the context, Handler and logger.
    Provider<app.bluetooth.session.BleManagerFactory> bleManagerFactoryProvider =
        ContextHandlerFactory.create(contextProvider, handlerProvider, loggerProvider);
    this.bleDeviceViewModelProvider = SyncViewModelProvider.create(loggerProvider, (Provider) bleScannerProvider,
        schedulerProvider, keyRepositoryProvider, bleManagerFactoryProvider);
    // Not cached: the IntentRouter comes from NavigatorFactory over AppModule's settings and
    // UserRepository, and is requested again for each screen it is injected into.
    this.intentRouterProvider = (Provider) NavigatorFactory.create(ProvideSettingsFactory.create(appModule), userRepositoryProvider);
    // As with SetProfileFactory, logoutProvider is passed twice and both yield the one Logout.
    this.mainViewModelProvider = HomePresenterFactory.create(diagnosticDispatcherProvider, sharedPreferencesProvider,
        userRepositoryProvider, logoutProvider, (Provider) logoutProvider);
    // Its network client is built by NetworkClientFactory over a UserService, the shared
    // ongoing-session holder and the session provider.
    this.settingsViewModelProvider = DiagnosticsViewModelProvider.create(accessSynchronizerProvider, keyRepositoryProvider,
        userRepositoryProvider, schedulerProvider, nfcStateProvider, loggerProvider, diagnosticRepositoryProvider,
        installerServiceProvider, logoutProvider,
        NetworkClientFactory.create(userServiceProvider, ongoingSessionHolderProvider, sessionProvider));
    // One DeviceEventRepositoryImpl built on first get(): a diagnostics wrapper over the truth
    // repository, TruthAuthority.INSTANCE and the dispatcher, plus a DeviceEventSource over the
    // keychain and key repositories. UnlockDoor, the uploader, ShowNearby, unlock config,
    // BeaconManager and NfcService share it.
    this.deviceEventRepositoryProvider = DoubleCheck.provider(() -> new DeviceEventRepositoryImpl(
        app.data.DiagnosticsFactory.newInstance(truthRepositoryProvider.get(), TruthAuthority.INSTANCE, diagnosticDispatcherProvider.get()),
        new DeviceEventSource(keychainRepositoryProvider.get(), keyRepositoryProvider.get(), loggerProvider.get()), loggerProvider.get()));
    // Timeouts and ScanFlag are Kotlin objects whose INSTANCE is their only value, so these
    // lambdas need no caching.
    Provider<Timeouts> timeoutsProvider = () -> Timeouts.INSTANCE;
    // One BleSessionFactory over twelve inputs, among them the shared scanner, rate limiter,
    // event-log repository and UserRepository; UnlockDoor, the uploader and each BeaconManager
    // receive it.
    this.bleSessionFactoryProvider = DoubleCheck.provider(ControllerFactory.create(
        bleManagerFactoryProvider, loggerProvider, schedulerProvider,
        eventLogRepositoryProvider, deviceInfoProvider, bluetoothControllerProvider, (Provider) bleScannerProvider,
        rateLimiterProvider, clockProvider, () -> ScanFlag.INSTANCE, timeoutsProvider, userRepositoryProvider));
    // One UnlockDoor; its HolderFactory wraps a lambda that makes a new HardwareService over the
    // RestApi on each get().
    this.unlockDoorProvider = DoubleCheck.provider(app.domain.interactor.SettingsPresenterFactory.create(prerequisiteManagerProvider,
        deviceEventRepositoryProvider, bleSessionFactoryProvider, bluetoothControllerProvider,
        app.data.HolderFactory.create(() -> new app.data.HardwareService(restApiProvider.get(), scopeProvider.get()))));
    // A local used only by the unlock-config view model; it builds second copies of the
    // instruction store and cache factories over the same instruction service provider.
    Provider<app.domain.interactor.ScheduleUploader> scheduleUploaderProvider = app.domain.interactor.HomeViewModelFactory.create(
        prerequisiteManagerProvider, deviceEventRepositoryProvider, bleSessionFactoryProvider, schedulerProvider, keyRepositoryProvider,
        (Provider) app.schedule.data.ScheduleServiceFactory.create(instructionLocalStoreProvider,
            InstructionStoreFactory.create(hardwareInstructionServiceProvider), keyRepositoryProvider),
        (Provider) app.schedule.data.ScheduleBundleFactory.create(schedulePayloadStoreProvider,
            InstructionCacheFactory.create(hardwareInstructionServiceProvider), keyRepositoryProvider),
        loggerProvider, userRepositoryProvider, scopeProvider);
    // Neither RSSI provider is cached: the store works over InstallerService and UserRepository,
    // and the sample repository over a DataModule config and the store provider.
    this.networkRssiStoreProvider = app.installer.AnalyzerFactory.create(
        installerServiceProvider, userRepositoryProvider);
    this.rssiSamplesProvider = app.installer.RssiModuleFactory.create(
        NetworkConfigFactory.create(dataModule, applicationProvider), networkRssiStoreProvider);
    // The unlock-config view model takes the uploader, UnlockDoor, two helpers over the event log
    // and installer service, and the RSSI sample provider twice: once inside
    // PlatformPresenterFactory and once directly.
    this.unlockConfigViewModelProvider = SettingsViewModelProvider.create(deviceEventRepositoryProvider, clockProvider,
        accessSynchronizerProvider, scheduleUploaderProvider, sharedPreferencesProvider, domainRepositoryProvider,
        unlockDoorProvider, app.domain.interactor.LocalDataSourceFactory.create(eventLogRepositoryProvider,
            installerServiceProvider, loggerProvider),
        app.domain.interactor.ItemRepositoryFactory.create(eventLogRepositoryProvider, eventLogPusherProvider,
            installerServiceProvider, app.domain.interactor.PlatformPresenterFactory.create(platformManagerProvider,
                (Provider) rssiSamplesProvider, networkRssiStoreProvider, loggerProvider)),
        (Provider) rssiSamplesProvider);
    // One ShowNearby over the prerequisite manager, dispatcher, shared scanner, device event
    // repository, scheduler, logger and timeouts; the nearby view model and the ScenarioService
    // workflow share it.
    this.showNearbyProvider = DiagnosticPresenterFactory.create(prerequisiteManagerProvider, diagnosticDispatcherProvider,
        (Provider) bleScannerProvider, deviceEventRepositoryProvider, schedulerProvider, loggerProvider, timeoutsProvider);
    this.nearbyViewModelProvider = ScreenStateProvider.create(schedulerProvider, bluetoothControllerProvider, loggerProvider,
        accessSynchronizerProvider, unlockDoorProvider, showNearbyProvider,
        keyRepositoryProvider, tutorialStoreProvider, DataSourceFactory.create((Provider) bleScannerProvider, schedulerProvider),
        nfcStateProvider);
    // Unlike the rest of the graph, this presenter gets DefaultScopeProvider::new, so each get()
    // gives it a fresh scope provider instead of the shared scopeProvider.
    this.signalViewModelProvider = co.ixnovik.ixnovik.features.installer.InstallerFactory.create(schedulerProvider,
        app.domain.interactor.ScreenPresenterFactory.create((Provider) bleScannerProvider, schedulerProvider, prerequisiteManagerProvider,
            (Provider) rssiSamplesProvider, userRepositoryProvider, loggerProvider, co.ixnovik.ixnovik.core.DefaultScopeProvider::new),
        networkRssiStoreProvider, keyRepositoryProvider,
        locationSettingsCheckerProvider, bluetoothControllerProvider);
    // this::viewModels serves as the map's Provider and reads the fields only when it runs, so its
    // place in this method does not matter; every get() on it builds a new map.
    this.viewModelFactoryProvider = ViewModelFactory_Factory.create(this::viewModels);
  }

  /** The ViewModel map behind ViewModelFactory. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
    // Twenty entries, matching the size MapBuilder is given; that size only presizes the map, and
    // a second put for the same class replaces the first. PlacesViewModel, WriteNfcViewModel and
    // NfcViewModel have no field, so their Providers are made anew each time this map is built,
    // over the shared providers.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(20)
        .put(KeychainViewModel.class, (Provider) keychainViewModelProvider)
        .put(SecurityLevelViewModel.class, (Provider) securityLevelViewModelProvider)
        .put(SupportViewModel.class, (Provider) supportViewModelProvider)
        .put(PrerequisiteViewModel.class, (Provider) prerequisiteViewModelProvider)
        .put(EventLogsFlushRequiredViewModel.class, (Provider) eventLogsFlushRequiredViewModelProvider)
        .put(LocationStatusViewModel.class, (Provider) locationStatusViewModelProvider)
        .put(HomeViewModel.class, (Provider) homeViewModelProvider)
        .put(PlacesViewModel.class, (Provider) DiagnosticReporterProvider.create(accessSynchronizerProvider,
            diagnosticDispatcherProvider, ApiClientFactory.create(keyRepositoryProvider, keychainRepositoryProvider, domainRepositoryProvider)))
        .put(WriteNfcViewModel.class, (Provider) WriteNfcFactory.create(installerServiceProvider))
        .put(LoginViewModel.class, (Provider) loginViewModelProvider)
        .put(SetProfileViewModel.class, (Provider) setProfileViewModelProvider)
        .put(SelectHardwareViewModel.class, (Provider) selectHardwareViewModelProvider)
        .put(AddDoorViewModel.class, (Provider) addDoorViewModelProvider)
        .put(BleDeviceViewModel.class, (Provider) bleDeviceViewModelProvider)
        .put(co.ixnovik.ixnovik.features.nfc.NfcViewModel.class, (Provider) co.ixnovik.ixnovik.features.nfc.NfcFactory.create(
            keyRepositoryProvider, loggerProvider, schedulerProvider, unlockDoorProvider, userRepositoryProvider))
        .put(co.ixnovik.ixnovik.features.installer.SignalViewModel.class, (Provider) signalViewModelProvider)
        .put(MainViewModel.class, (Provider) mainViewModelProvider)
        .put(NearbyViewModel.class, (Provider) nearbyViewModelProvider)
        .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
        .put(UnlockConfigViewModel.class, (Provider) unlockConfigViewModelProvider)
        .build();
  }

  /** One AndroidInjector.Factory per screen, service and receiver in the build. */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectors() {
    // Thirty-five entries, matching the size given. Each value is a Provider of a factory lambda
    // that ignores the instance it receives and returns a method reference, so injecting means
    // calling the matching injectX here; no subcomponent object is created.
    // DispatchingAndroidInjector looks entries up by the exact runtime class, so a subclass of a
    // listed class needs its own entry, or inject throws IllegalArgumentException.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(35)
        .put(TutorialActivity.class, () -> (TutorialActivitySubcomponent.Factory) a -> this::injectTutorialActivity)
        .put(KeychainActivity.class, () -> (KeychainActivitySubcomponent.Builder) a -> this::injectKeychainActivity)
        .put(SecurityLevelActivity.class, () -> (SecurityLevelActivitySubcomponent.Factory) a -> this::injectSecurityLevelActivity)
        .put(SupportActivity.class, () -> (SupportActivitySubcomponent.Builder) a -> this::injectSupportActivity)
        .put(AddDoorActivity.class, () -> (AddDoorActivitySubcomponent.Builder) a -> this::injectAddDoorActivity)
        .put(SupportFragment.class, () -> (SupportFragmentSubcomponent.Factory) f -> this::injectSupportFragment)
        .put(AppUpdateAvailableFragment.class, () -> (AppUpdateAvailableFragmentSubcomponent.Builder) f -> this::injectAppUpdateAvailableFragment)
        .put(BleDisabledFragment.class, () -> (BleDisabledFragmentSubcomponent.Builder) f -> this::injectBleDisabledFragment)
        .put(EventLogsFlushRequiredFragment.class, () -> (EventLogsFlushRequiredFragmentSubcomponent.Builder) f -> this::injectEventLogsFlushRequiredFragment)
        .put(LocationServicesDisabledFragment.class, () -> (LocationServicesDisabledFragmentSubcomponent.Factory) f -> this::injectLocationServicesDisabledFragment)
        .put(PermissionDeniedFragment.class, () -> (PermissionDeniedFragmentSubcomponent.Factory) f -> this::injectPermissionDeniedFragment)
        .put(PlacesFragment.class, () -> (PlacesFragmentSubcomponent.Factory) f -> this::injectPlacesFragment)
        .put(WriteNfcActivity.class, () -> (WriteNfcActivitySubcomponent.Factory) a -> this::injectWriteNfcActivity)
        .put(IxnovikFirebaseMessagingService.class, () -> (IxnovikMessagingServiceSubcomponent.Builder) m -> this::injectMessagingService)
        .put(RouteActivity.class, () -> (RouteActivitySubcomponent.Builder) a -> this::injectRouteActivity)
        .put(LoginActivity.class, () -> (LoginActivitySubcomponent.Builder) a -> this::injectLoginActivity)
        .put(SetProfileActivity.class, () -> (SetProfileActivitySubcomponent.Builder) a -> this::injectSetProfileActivity)
        .put(MainActivity.class, () -> (MainActivitySubcomponent.Factory) a -> this::injectMainActivity)
        .put(UnlockFragment.class, () -> (UnlockFragmentSubcomponent.Factory) f -> this::injectUnlockFragment)
        .put(NearbyFragment.class, () -> (NearbyFragmentSubcomponent.Factory) f -> this::injectNearbyFragment)
        .put(SettingsFragment.class, () -> (SettingsFragmentSubcomponent.Factory) f -> this::injectSettingsFragment)
        .put(co.ixnovik.ixnovik.features.scenario.ScenarioService.class,
            () -> (ScenarioServiceSubcomponent.Builder) s -> this::injectScenarioService)
        .put(BeaconService.class, () -> (BeaconServiceSubcomponent.Factory) s -> this::injectBeaconService)
        .put(ToolsFragment.class, () -> (ToolsFragmentSubcomponent.Factory) f -> this::injectToolsFragment)
        .put(TosActivity.class, () -> (TosActivitySubcomponent.Builder) a -> this::injectTosActivity)
        .put(SelectHardwareFragment.class, () -> (SelectHardwareFragmentSubcomponent.Factory) f -> this::injectSelectHardwareFragment)
        .put(AddDoorFragment.class, () -> (AddDoorFragmentSubcomponent.Factory) f -> this::injectAddDoorFragment)
        .put(CustomMessageFragment.class, () -> (CustomMessageFragmentSubcomponent.Factory) f -> this::injectCustomMessageFragment)
        .put(BootReceiver.class, () -> (BootReceiverSubcomponent.Factory) r -> this::injectBootReceiver)
        .put(AppUpdatedReceiver.class, () -> (AppUpdatedReceiverSubcomponent.Factory) r -> this::injectAppUpdatedReceiver)
        .put(co.ixnovik.ixnovik.services.RefreshConsumablesJob.class, () -> (RefreshConsumablesJobSubcomponent.Builder) j -> this::injectRefreshConsumablesJob)
        .put(co.ixnovik.ixnovik.features.nfc.NfcActivity.class, () -> (NfcActivitySubcomponent.Factory) a -> this::injectNfcActivity)
        .put(co.ixnovik.ixnovik.features.nfc.NfcService.class, () -> (NfcServiceSubcomponent.Factory) s -> this::injectNfcService)
        .put(co.ixnovik.ixnovik.features.installer.SignalActivity.class, () -> (SignalActivitySubcomponent.Factory) a -> this::injectSignalActivity)
        .put(UnlockConfigActivity.class, () -> (UnlockConfigActivitySubcomponent.Factory) a -> this::injectUnlockConfigActivity)
        .build();
  }

  /**
   * Gives the fragment the shared EventLogger and a ViewModelFactory from the uncached provider.
   */
  private void injectPlacesFragment(PlacesFragment instance) {
    PlacesFragmentInjector.injectRouter(instance, eventLoggerProvider.get());
    PlacesFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private void injectWriteNfcActivity(WriteNfcActivity instance) {
    WriteNfcActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes eight values, as many as the service has lateinit fields: the shared
   * AccessSynchronizer, DiagnosticDispatcher, Gson, logger, NotificationManager,
   * LocationSettingsGate and session provider, and a new AndroidSchedulerProvider.
   */
  private void injectMessagingService(IxnovikFirebaseMessagingService instance) {
    FirebaseServiceInjector.setMessageHandler(instance, accessSynchronizerProvider.get());
    FirebaseServiceInjector.setDiagnosticDispatcher(instance, diagnosticDispatcherProvider.get());
    FirebaseServiceInjector.setGson(instance, gsonProvider.get());
    FirebaseServiceInjector.setRemoteConfig(instance, loggerProvider.get());
    FirebaseServiceInjector.setNotificationManager(instance, notificationManagerProvider.get());
    FirebaseServiceInjector.setTokenStore(instance, locationSettingsGateProvider.get());
    FirebaseServiceInjector.setMessageStore(instance, schedulerProvider.get());
    FirebaseServiceInjector.setSyncManager(instance, sessionProvider.get());
  }

  /**
   * RouteActivity receives only an IntentRouter.
   */
  private void injectRouteActivity(RouteActivity instance) {
    RouteActivityMembersInjector.injectNavigator(instance, intentRouterProvider.get());
  }

  /**
   * LoginActivity gets the EventLogger, an IntentRouter and a ViewModelFactory.
   */
  private void injectLoginActivity(LoginActivity instance) {
    LoginActivityMembersInjector.injectPresenter(instance, eventLoggerProvider.get());
    LoginActivityMembersInjector.injectNavigator(instance, intentRouterProvider.get());
    LoginActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private void injectSetProfileActivity(SetProfileActivity instance) {
    SetProfileActivityMembersInjector.injectNavigator(instance, intentRouterProvider.get());
    SetProfileActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Besides the EventLogger, IntentRouter and ViewModelFactory, MainActivity gets a new
   * DispatchingAndroidInjector over the same map, so whatever it injects still reaches this
   * component's injectX methods.
   */
  private void injectMainActivity(MainActivity instance) {
    MainActivityInjector.injectRouter(instance, eventLoggerProvider.get());
    MainActivityInjector.injectChildInjector(instance, dispatchingAndroidInjector());
    MainActivityInjector.injectNavigator(instance, intentRouterProvider.get());
    MainActivityInjector.injectSession(instance, viewModelFactoryProvider.get());
  }

  /**
   * UnlockFragment also gets its own DispatchingAndroidInjector over the same map, along with the
   * logger and a ViewModelFactory.
   */
  private void injectUnlockFragment(UnlockFragment instance) {
    UnlockFragmentInjector.injectChildInjector(instance, dispatchingAndroidInjector());
    UnlockFragmentInjector.injectNavigator(instance, loggerProvider.get());
    UnlockFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The nearby fragment gets a ViewModelFactory and the process-wide Handler.
   */
  private void injectNearbyFragment(NearbyFragment instance) {
    NearbyFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    NearbyFragmentInjector.injectHandler(instance, handlerProvider.get());
  }

  /**
   * Fourteen values. The AndroidSchedulerProvider and LocationSettingsChecker are new objects made
   * for this fragment, while the DoubleCheck-backed ones, such as the TruthCache,
   * BluetoothController and EventLogger, are shared with the rest of the app.
   */
  private void injectSettingsFragment(SettingsFragment instance) {
    SettingsFragmentInjector.injectRouter(instance, eventLoggerProvider.get());
    SettingsFragmentInjector.injectAccount(instance, environmentProvider.get());
    SettingsFragmentInjector.injectTracker(instance, environmentResolverProvider.get());
    SettingsFragmentInjector.injectSettingsStore(instance, appUpdateSettingsProvider.get());
    SettingsFragmentInjector.injectPreferencesStore(instance, configStoreProvider.get());
    SettingsFragmentInjector.injectBleService(instance, bluetoothControllerProvider.get());
    SettingsFragmentInjector.injectLogger(instance, truthCacheProvider.get());
    SettingsFragmentInjector.injectNavigator(instance, loggerProvider.get());
    SettingsFragmentInjector.injectPlatformState(instance, permissionHelperProvider.get());
    SettingsFragmentInjector.injectSettingsRepository(instance, schedulerProvider.get());
    SettingsFragmentInjector.injectSession(instance, locationSettingsCheckerProvider.get());
    SettingsFragmentInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    SettingsFragmentInjector.injectClock(instance, tutorialStoreProvider.get());
    SettingsFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Builds a NotificationHelper, a new app.keychain.factory.ScenarioService over the RestApi and a
   * workflow from ScenarioFactory for this service instance; ShowNearby, UnlockDoor, the key
   * repository and the other inputs are the shared ones.
   */
  private void injectScenarioService(co.ixnovik.ixnovik.features.scenario.ScenarioService instance) {
    co.ixnovik.ixnovik.features.scenario.ScenarioServiceMembersInjector.injectServiceClient(instance, eventLogRepositoryProvider.get());
    co.ixnovik.ixnovik.features.scenario.ScenarioServiceMembersInjector.injectPlatformGateway(instance,
        NotificationHelperFactory.newInstance(contextProvider.get(), notificationManagerProvider.get()));
    co.ixnovik.ixnovik.features.scenario.ScenarioServiceMembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    co.ixnovik.ixnovik.features.scenario.ScenarioServiceMembersInjector.injectWorkflow(instance,
        co.ixnovik.ixnovik.features.scenario.ScenarioFactory.newInstance(showNearbyProvider.get(), unlockDoorProvider.get(),
            scopeProvider.get(), bluetoothControllerProvider.get(), loggerProvider.get(), eventLogRepositoryProvider.get(),
            new app.keychain.factory.ScenarioService(restApiProvider.get(), scopeProvider.get()), keyRepositoryProvider.get()));
  }

  /** One BeaconManager per service, built by BeaconModule around it. */
  private void injectBeaconService(BeaconService instance) {
    // A new BeaconModule per injection, used only within this call; the scanner it provides is
    // built first and then passed into the BeaconManager.
    BeaconModule beaconModule = new BeaconModule();
    BeaconServiceInjector.injectBluetoothStatus(instance, bluetoothControllerProvider.get());
    BeaconServiceInjector.injectHandler(instance, handlerProvider.get());
    BeaconServiceInjector.injectScanner(instance, loggerProvider.get());
    BeaconServiceInjector.injectBeaconRepository(instance, logoutProvider.get());
    BeaconServiceInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    BeaconServiceInjector.injectPlatformHelper(instance, permissionHelperProvider.get());
    // Besides the service and its scanner, the manager takes the shared BLE session factory,
    // device event repository, key repository, Handler, rate limiter, BluetoothController and
    // UserRepository, plus a new AndroidSchedulerProvider.
    BeaconServiceInjector.injectBeaconManager(instance, BeaconFactory.provideBeacon(beaconModule, instance,
        BeaconScannerFactory.provideScanner(beaconModule, instance), bleSessionFactoryProvider.get(),
        deviceEventRepositoryProvider.get(), keyRepositoryProvider.get(), sharedPreferencesProvider.get(),
        handlerProvider.get(), rateLimiterProvider.get(), bluetoothControllerProvider.get(), schedulerProvider.get(),
        appUpdateSettingsProvider.get(), userRepositoryProvider.get(), loggerProvider.get()));
    BeaconServiceInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    // VibratorFactory is called on appModule directly, not through a cached provider, so each
    // injection asks AppModule again; NfcService does the same.
    BeaconServiceInjector.injectVibrator(instance, VibratorFactory.provideVibrator(appModule, applicationProvider.get()));
  }

  private void injectToolsFragment(ToolsFragment instance) {
    ToolsFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * TosActivity receives six values: new UserService and AndroidSchedulerProvider objects from
   * their lambdas, a PlatformManager, and the shared EventLogger, Logout and logger.
   */
  private void injectTosActivity(TosActivity instance) {
    TosActivityMembersInjector.injectNavigator(instance, eventLoggerProvider.get());
    TosActivityMembersInjector.injectViewModelFactory(instance, userServiceProvider.get());
    TosActivityMembersInjector.injectPreferenceStore(instance, schedulerProvider.get());
    TosActivityMembersInjector.injectPlatform(instance, platformManagerProvider.get());
    TosActivityMembersInjector.injectTosRepository(instance, logoutProvider.get());
    TosActivityMembersInjector.injectAnalytics(instance, loggerProvider.get());
  }

  private void injectSelectHardwareFragment(SelectHardwareFragment instance) {
    SelectHardwareFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private void injectAddDoorFragment(AddDoorFragment instance) {
    AddDoorFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private void injectCustomMessageFragment(CustomMessageFragment instance) {
    CustomMessageFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * BootReceiver and AppUpdatedReceiver receive the same five values in the same order: the shared
   * AccessSynchronizer, DiagnosticDispatcher and logger, a new AndroidSchedulerProvider and
   * SharedPreferences.
   */
  private void injectBootReceiver(BootReceiver instance) {
    BootReceiverMembersInjector.injectRepository(instance, accessSynchronizerProvider.get());
    BootReceiverMembersInjector.injectDiagnostics(instance, diagnosticDispatcherProvider.get());
    BootReceiverMembersInjector.injectAnalytics(instance, loggerProvider.get());
    BootReceiverMembersInjector.injectPreferenceStore(instance, schedulerProvider.get());
    BootReceiverMembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  private void injectAppUpdatedReceiver(AppUpdatedReceiver instance) {
    AppUpdatedReceiverMembersInjector.injectRepository(instance, accessSynchronizerProvider.get());
    AppUpdatedReceiverMembersInjector.injectDiagnostics(instance, diagnosticDispatcherProvider.get());
    AppUpdatedReceiverMembersInjector.injectAnalytics(instance, loggerProvider.get());
    AppUpdatedReceiverMembersInjector.injectPreferenceStore(instance, schedulerProvider.get());
    AppUpdatedReceiverMembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  private void injectSignalActivity(co.ixnovik.ixnovik.features.installer.SignalActivity instance) {
    co.ixnovik.ixnovik.features.installer.SignalActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * NfcActivity gets the AppForegroundHelper, the logger, an IntentRouter, the NotificationManager
   * and a ViewModelFactory.
   */
  private void injectNfcActivity(co.ixnovik.ixnovik.features.nfc.NfcActivity instance) {
    co.ixnovik.ixnovik.features.nfc.NfcActivityMembersInjector.injectAnalytics(instance, appForegroundHelperProvider.get());
    co.ixnovik.ixnovik.features.nfc.NfcActivityMembersInjector.injectPreferences(instance, loggerProvider.get());
    co.ixnovik.ixnovik.features.nfc.NfcActivityMembersInjector.injectNavigator(instance, intentRouterProvider.get());
    co.ixnovik.ixnovik.features.nfc.NfcActivityMembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    co.ixnovik.ixnovik.features.nfc.NfcActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * NfcService gets a new GetHardwareMacAddress over the shared key repository and logger, a
   * Vibrator requested from AppModule, and the shared device event repository, prerequisite
   * manager and UnlockDoor.
   */
  private void injectNfcService(co.ixnovik.ixnovik.features.nfc.NfcService instance) {
    co.ixnovik.ixnovik.features.nfc.NfcServiceMembersInjector.injectPlatformGateway(instance, bluetoothControllerProvider.get());
    co.ixnovik.ixnovik.features.nfc.NfcServiceMembersInjector.injectSettings(instance, deviceEventRepositoryProvider.get());
    co.ixnovik.ixnovik.features.nfc.NfcServiceMembersInjector.injectReader(instance,
        new app.domain.interactor.GetHardwareMacAddress(keyRepositoryProvider.get(), loggerProvider.get()));
    co.ixnovik.ixnovik.features.nfc.NfcServiceMembersInjector.injectWorkflow(instance, keyRepositoryProvider.get());
    co.ixnovik.ixnovik.features.nfc.NfcServiceMembersInjector.injectPreferences(instance, loggerProvider.get());
    co.ixnovik.ixnovik.features.nfc.NfcServiceMembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    co.ixnovik.ixnovik.features.nfc.NfcServiceMembersInjector.injectNavigator(instance, prerequisiteManagerProvider.get());
    co.ixnovik.ixnovik.features.nfc.NfcServiceMembersInjector.injectTelemetry(instance, unlockDoorProvider.get());
    co.ixnovik.ixnovik.features.nfc.NfcServiceMembersInjector.injectVibrator(instance,
        VibratorFactory.provideVibrator(appModule, applicationProvider.get()));
  }

  /**
   * Each job instance gets a new RefreshConsumables over the shared session provider,
   * AccessSynchronizer, dispatcher, EventLogPusher, UserRepository and scope, plus a helper from
   * PlatformPresenterFactory.newInstance over the PlatformManager, the RSSI sample repository and
   * store, and the logger.
   */
  private void injectRefreshConsumablesJob(co.ixnovik.ixnovik.services.RefreshConsumablesJob instance) {
    co.ixnovik.ixnovik.services.RefreshConsumablesJobMembersInjector.injectScheduler(instance, new app.domain.interactor.RefreshConsumables(
        sessionProvider.get(), accessSynchronizerProvider.get(), diagnosticDispatcherProvider.get(), eventLogPusherProvider.get(),
        userRepositoryProvider.get(), app.domain.interactor.PlatformPresenterFactory.newInstance(platformManagerProvider.get(),
            rssiSamplesProvider.get(), networkRssiStoreProvider.get(),
            loggerProvider.get()), scopeProvider.get()));
    co.ixnovik.ixnovik.services.RefreshConsumablesJobMembersInjector.injectPreferenceStore(instance, schedulerProvider.get());
  }

  private void injectUnlockConfigActivity(UnlockConfigActivity instance) {
    UnlockConfigActivityInjector.injectRouter(instance, eventLoggerProvider.get());
    UnlockConfigActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * TutorialActivity gets its own DispatchingAndroidInjector over the same map, the EventLogger
   * and the TutorialStore.
   */
  private void injectTutorialActivity(TutorialActivity instance) {
    TutorialActivityMembersInjector.injectNavigator(instance, eventLoggerProvider.get());
    TutorialActivityMembersInjector.injectFragmentInjector(instance, dispatchingAndroidInjector());
    TutorialActivityMembersInjector.injectViewModelFactory(instance, tutorialStoreProvider.get());
  }

  private void injectKeychainActivity(KeychainActivity instance) {
    KeychainActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private void injectSecurityLevelActivity(SecurityLevelActivity instance) {
    SecurityLevelActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * SupportActivity gets the EventLogger, a ViewModelFactory, SharedPreferences, a new
   * AndroidSchedulerProvider and a PlatformManager.
   */
  private void injectSupportActivity(SupportActivity instance) {
    SupportActivityMembersInjector.injectNavigator(instance, eventLoggerProvider.get());
    SupportActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    SupportActivityMembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    SupportActivityMembersInjector.injectPreferenceStore(instance, schedulerProvider.get());
    SupportActivityMembersInjector.injectPlatform(instance, platformManagerProvider.get());
  }

  /**
   * AddDoorActivity gets a ViewModelFactory and its own DispatchingAndroidInjector over the same
   * map.
   */
  private void injectAddDoorActivity(AddDoorActivity instance) {
    AddDoorActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AddDoorActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
  }

  private void injectSupportFragment(SupportFragment instance) {
    SupportFragmentInjector.injectRouter(instance, eventLoggerProvider.get());
  }

  private void injectAppUpdateAvailableFragment(AppUpdateAvailableFragment instance) {
    AppUpdateAvailableFragmentInjector.injectRouter(instance, eventLoggerProvider.get());
    AppUpdateAvailableFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private void injectBleDisabledFragment(BleDisabledFragment instance) {
    BleDisabledFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private void injectEventLogsFlushRequiredFragment(EventLogsFlushRequiredFragment instance) {
    EventLogsFlushRequiredFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private void injectLocationServicesDisabledFragment(LocationServicesDisabledFragment instance) {
    LocationServicesDisabledFragmentInjector.injectRouter(instance, eventLoggerProvider.get());
    LocationServicesDisabledFragmentInjector.injectNavigator(instance, loggerProvider.get());
    LocationServicesDisabledFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  private void injectPermissionDeniedFragment(PermissionDeniedFragment instance) {
    PermissionDeniedFragmentInjector.injectRouter(instance, eventLoggerProvider.get());
    PermissionDeniedFragmentInjector.injectPlatformState(instance, permissionHelperProvider.get());
    PermissionDeniedFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Builds a new DispatchingAndroidInjector, and a new 35-entry map, on every call; its five
   * callers each get their own, all dispatching into this component. The empty second map is for
   * string-keyed entries, of which there are none.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(androidInjectors(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * The only AppComponent method implemented here; IxnovikApplication.onCreate calls it right
   * after build().
   */
  @Override
  public void inject(IxnovikApplication app) {
    injectIxnovikApplication(app);
  }

  /**
   * Writes twelve values, as many as IxnovikApplication has lateinit fields. The
   * BluetoothStateReceiver and the NotificationHelper are built for this call, and
   * ReaderFactory.newInstance builds one more object from UserRepository and the local user store.
   */
  private IxnovikApplication injectIxnovikApplication(IxnovikApplication instance) {
    ApplicationInjector.setActivityInjector(instance, dispatchingAndroidInjector());
    ApplicationInjector.setSessionManager(instance, appForegroundHelperProvider.get());
    ApplicationInjector.setAppConfig(instance, configStoreProvider.get());
    ApplicationInjector.setReceiverHub(instance, new BluetoothStateReceiver(bluetoothControllerProvider.get(), diagnosticDispatcherProvider.get()));
    ApplicationInjector.setAnalyticsTracker(instance, ReaderFactory.newInstance(userRepositoryProvider.get(), localUserDataStoreProvider.get()));
    ApplicationInjector.setAppStateManager(instance, eventLogPusherProvider.get());
    ApplicationInjector.setApiService(instance, loggerProvider.get());
    ApplicationInjector.setNotificationHelper(instance, NotificationHelperFactory.newInstance(contextProvider.get(), notificationManagerProvider.get()));
    ApplicationInjector.setPlatformService(instance, permissionHelperProvider.get());
    ApplicationInjector.setRepository(instance, locationSettingsGateProvider.get());
    ApplicationInjector.setScheduler(instance, scheduleSynchronizerProvider.get());
    ApplicationInjector.setPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Collects the Application; each build() makes a separate component whose DoubleCheck values are
   * not shared with any other.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException right away for a null Application.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called; the four modules have
      // no-argument constructors and are created here.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(new AppModule(), new DataModule(), new NetworkModule(), new BluetoothModule(), application);
    }
  }
}
