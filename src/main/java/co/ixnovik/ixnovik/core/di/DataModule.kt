/*
 * Supplies Dagger bindings for storage and shared helpers: the application's default
 * SharedPreferences, each DAO taken from IxnovikDatabase.getInstance, an AppUpdateSettings built
 * on the injected KeyValueStore, and three objects returned as they are.
 */
package co.ixnovik.ixnovik.core.di

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import co.ixnovik.ixnovik.common.AppUpdateSettings
import co.ixnovik.ixnovik.common.KeyValueStore
import co.ixnovik.ixnovik.common.PermissionNames
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.data.local.IxnovikDatabase
import app.store.factory.TruthAuthority
import dagger.Module
import dagger.Provides

/**
 * None of these providers is scoped, so every injection calls its method again, and any sharing of
 * the database comes only from IxnovikDatabase.getInstance.
 */
@Module
@Suppress("unused")
class DataModule {

  /**
   * Uses the application's default preferences file, so code that reads defaults through
   * PreferenceManager sees the same values.
   */
  @Provides
  fun provideSharedPreferences(application: Application): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(application)

  /**
   * Each DAO provider needs only the Application from the graph, and Dagger binds the return type
   * inferred from the DAO method.
   */
  @Provides
  fun provideKeychainDao(application: Application) = IxnovikDatabase.getInstance(application).keychainDao()

  @Provides
  fun provideRssiSampleDao(application: Application) = IxnovikDatabase.getInstance(application).rssiSampleDao()

  @Provides
  fun provideScheduleDao(application: Application) = IxnovikDatabase.getInstance(application).scheduleDao()

  @Provides
  fun provideTimeInstructionDao(application: Application) =
    IxnovikDatabase.getInstance(application).timeInstructionDao()

  @Provides
  fun provideEventLogDao(application: Application) = IxnovikDatabase.getInstance(application)
    .eventLogDao()

  @Provides
  fun provideDomainDao(application: Application) = IxnovikDatabase.getInstance(application).domainDao()

  @Provides
  fun provideKeyDao(application: Application) = IxnovikDatabase.getInstance(application).keyDao()

  @Provides
  fun provideDiagnosticDao(application: Application) = IxnovikDatabase.getInstance(application).diagnosticDao()

  /**
   * KeyValueStore must be bound in the component, and each injection builds a new wrapper.
   */
  @Provides
  fun provideAppUpdateSettings(settingsRepo: KeyValueStore) = AppUpdateSettings(settingsRepo)

  /**
   * Returns the TruthAuthority object itself, so consumers get that same instance without scoping,
   * typed as the object and not as any interface.
   */
  @Provides
  fun provideNetworkConfig() = TruthAuthority

  @Provides
  fun provideClock() = Clock

  @Provides
  fun providePermissionNames() = PermissionNames
}
