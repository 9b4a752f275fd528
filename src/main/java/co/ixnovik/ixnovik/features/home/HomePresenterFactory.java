/*
 * Creates MainViewModel instances for injection from five providers: a diagnostic dispatcher,
 * shared preferences, the user repository, and the Logout and LogoutEvents interactors. The
 * constructor and the static create only store the providers. get() resolves each one per call and
 * passes the values through newInstance to the MainViewModel constructor.
 */
package co.ixnovik.ixnovik.features.home;

import android.content.SharedPreferences;

import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;

import app.user.UserRepository;

import app.domain.interactor.Logout;

import app.domain.interactor.LogoutEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<MainViewModel> {
  private final Provider<DiagnosticDispatcher> dispatcher;

  private final Provider<SharedPreferences> preferences;

  private final Provider<UserRepository> userRepository;

  private final Provider<Logout> logout;

  private final Provider<LogoutEvents> logoutEvents;

  public HomePresenterFactory(Provider<DiagnosticDispatcher> dispatcher, Provider<SharedPreferences> preferences,
      Provider<UserRepository> userRepository, Provider<Logout> logout, Provider<LogoutEvents> logoutEvents) {
    // Providers are stored unresolved; nothing is fetched until get() runs.
    this.dispatcher = dispatcher;
    this.preferences = preferences;
    this.userRepository = userRepository;
    this.logout = logout;
    this.logoutEvents = logoutEvents;
  }

  public static HomePresenterFactory create(Provider<DiagnosticDispatcher> dispatcher,
      Provider<SharedPreferences> preferences, Provider<UserRepository> userRepository, Provider<Logout> logout,
      Provider<LogoutEvents> logoutEvents) {
    return new HomePresenterFactory(dispatcher, preferences, userRepository, logout, logoutEvents);
  }

  /**
   * Proxies {@link MainViewModel#MainViewModel}.
   */
  public static MainViewModel newInstance(DiagnosticDispatcher diagnostics,
      SharedPreferences preferences, UserRepository userRepository, Logout logout, LogoutEvents logoutEvents) {
    // Argument order must match the MainViewModel constructor.
    return new MainViewModel(diagnostics, preferences, userRepository, logout, logoutEvents);
  }

  @Override
  public MainViewModel get() {
    // A fresh value is requested from every provider on each call. Whether one instance is reused
    // across view models is therefore set by the providers' scoping, not by this class.
    return newInstance(dispatcher.get(), preferences.get(), userRepository.get(), logout.get(), 
        logoutEvents.get());
  }
}
