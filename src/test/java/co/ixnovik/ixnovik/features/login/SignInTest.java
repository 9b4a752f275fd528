package co.ixnovik.ixnovik.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import app.domain.interactor.Login;
import app.session.SessionProvider;
import arrow.core.Either;
import co.ixnovik.ixnovik.common.OneShot;
import co.ixnovik.ixnovik.core.SessionState;
import co.ixnovik.ixnovik.core.di.DaggerAppComponent;
import java.lang.reflect.Field;
import javax.inject.Provider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.RestServer;

/**
 * Sign in and forgot password (jobs 2 and 3) through LoginViewModel, built from the app's own
 * component objects and pointed at the stand-in server by the app's debug settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
  private RestServer server;
  private Object component;
  private LoginViewModel viewModel;

  @Before
  public void setUp() throws Exception {
    server = new RestServer().start(0);
    Application app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
        .putString("debug_environment", "DEVELOPMENT")
        .putString("debug_local_api_url", server.baseUrl()).commit();
    component = DaggerAppComponent.builder().application(app).build();
    viewModel = get("loginViewModelProvider");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void signInSavesTheSession() throws Exception {
    viewModel.signIn("alice@example.com", "alice-pass-1", false);
    assertTrue(await(viewModel.getLoginResultLiveData()) instanceof Either.Right);
    assertNotNull(((SessionProvider) get("sessionProvider")).getToken());
  }

  @Test
  public void wrongPasswordShowsTheServersMessage() throws Exception {
    viewModel.signIn("alice@example.com", "wrong", false);
    Either<?, ?> result = await(viewModel.getLoginResultLiveData());
    assertEquals("Invalid email or password", ((SessionState.Error) ((Either.Left<?>) result).getA()).getMessage());
  }

  @Test
  public void emptyPasswordIsAFieldErrorAndSendsNothing() throws Exception {
    viewModel.signIn("alice@example.com", "", false);
    Either<?, ?> result = await(viewModel.getLoginResultLiveData());
    assertEquals(Login.LoginOutcome.ServerMessage.INSTANCE, ((Either.Left<?>) result).getA());
    assertTrue(server.received("account/login").isEmpty());
  }

  @Test
  public void forgotPasswordReachesTheServer() throws Exception {
    viewModel.resetPassword("bob@example.com");
    assertTrue(await(viewModel.getResetPasswordResultLiveData()) instanceof Either.Right);
    assertEquals(1, server.received("account/reset-password").size());
  }

  @SuppressWarnings("unchecked")
  private <T> T get(String provider) throws Exception {
    Field field = DaggerAppComponent.class.getDeclaredField(provider);
    field.setAccessible(true);
    return ((Provider<T>) field.get(component)).get();
  }

  private static <T> T await(LiveData<OneShot<T>> data) throws InterruptedException {
    for (int i = 0; i < 200 && data.getValue() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    return data.getValue().take();
  }
}
