package co.ixnovik.ixnovik.features.home;

import android.content.SharedPreferences;

import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;

import app.user.UserRepository;

import app.domain.interactor.Logout;

import app.domain.interactor.LogoutEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MainViewModel from five injected suppliers, and calls each supplier's get() again every
 * time a view model is built.
 */
public final class HomePresenterFactory implements Factory<MainViewModel> {
  private final Provider<DiagnosticDispatcher> dispatcher;

  private final Provider<SharedPreferences> preferences;

  private final Provider<UserRepository> settings;

  private final Provider<Logout> dataSource;

  private final Provider<LogoutEvents> network;

  public HomePresenterFactory(Provider<DiagnosticDispatcher> dispatcher, Provider<SharedPreferences> preferences,
      Provider<UserRepository> settings, Provider<Logout> dataSource, Provider<LogoutEvents> network) {
    this.dispatcher = dispatcher;
    this.preferences = preferences;
    this.settings = settings;
    this.dataSource = dataSource;
    this.network = network;
  }

  public static HomePresenterFactory create(Provider<DiagnosticDispatcher> dispatcher,
      Provider<SharedPreferences> preferences, Provider<UserRepository> settings, Provider<Logout> dataSource,
      Provider<LogoutEvents> network) {
    return new HomePresenterFactory(dispatcher, preferences, settings, dataSource, network);
  }

  /**
   * Proxies {@link MainViewModel#MainViewModel}.
   */
  public static MainViewModel newInstance(DiagnosticDispatcher diagnostics,
      SharedPreferences preferences, UserRepository settings, Logout router, LogoutEvents network) {
    // Argument order must match the MainViewModel constructor. Names such as dataSource and
    // network do not describe the types they hold, so wire by type.
    return new MainViewModel(diagnostics, preferences, settings, router, network);
  }

  @Override
  public MainViewModel get() {
    return newInstance(dispatcher.get(), preferences.get(), settings.get(), dataSource.get(), 
        network.get());
  }
}
