package co.ixnovik.ixnovik.features.home;

import android.content.SharedPreferences;

import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;

import app.user.UserRepository;

import app.domain.interactor.Logout;

import app.domain.interactor.LogoutEvents;

import j.a.d;

import l.a.a;

/**
 * Builds a MainViewModel from five injected suppliers, and calls each supplier's get() again every
 * time a view model is built.
 */
public final class HomePresenterFactory implements d<MainViewModel> {
  private final a<DiagnosticDispatcher> dispatcher;

  private final a<SharedPreferences> preferences;

  private final a<UserRepository> settings;

  private final a<Logout> dataSource;

  private final a<LogoutEvents> network;

  public HomePresenterFactory(a<DiagnosticDispatcher> dispatcher, a<SharedPreferences> preferences,
      a<UserRepository> settings, a<Logout> dataSource, a<LogoutEvents> network) {
    this.dispatcher = dispatcher;
    this.preferences = preferences;
    this.settings = settings;
    this.dataSource = dataSource;
    this.network = network;
  }

  public static HomePresenterFactory create(a<DiagnosticDispatcher> dispatcher,
      a<SharedPreferences> preferences, a<UserRepository> settings, a<Logout> dataSource,
      a<LogoutEvents> network) {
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
