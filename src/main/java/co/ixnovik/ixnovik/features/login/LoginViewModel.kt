/*
 * Drives the login screen: it resolves sign-in parameters from an app link, runs sign-in and
 * password reset, and exposes the results through LiveData and data-binding observables.
 * loginState starts at RESOLVING_LOGIN_PARAMS. resolveAppLink moves it to WAITING_FOR_INPUT unless
 * it gets a LoginParams that is not missing. signIn moves it to SIGNING_IN, then to SIGNED_IN or
 * back to WAITING_FOR_INPUT. Sign-in and reset results are wrapped in OneShot before posting,
 * while the link result is posted bare through PostValueFunction. The Rx subscription is tied to
 * the view model with addUntilCleared, and coroutines run in the inherited scope.
 */
package co.ixnovik.ixnovik.features.login

import android.content.Context
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.branch.LoginEmpty
import app.branch.LoginParams
import app.branch.LoginResolver
import app.branch.LoginResult
import app.keychain.SchedulerProvider
import app.domain.interactor.Login
import app.domain.interactor.RequestPasswordReset
import app.logging.Logger
import arrow.core.Either
import co.ixnovik.ixnovik.common.ConfigStore
import co.ixnovik.ixnovik.common.OneShot
import co.ixnovik.ixnovik.core.EnvironmentResolver
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher
import co.ixnovik.ixnovik.data.entity.DeviceInfo
import co.ixnovik.ixnovik.data.entity.Environment
import co.ixnovik.ixnovik.features.home.BaseViewModel
import io.reactivex.Single
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class LoginViewModel(
        private val login: Login,
        private val diagnosticDispatcher: DiagnosticDispatcher,
        private val appLinkResolver: LoginResolver,
        private val appEnvironment: Environment,
        private val deviceInformation: DeviceInfo,
        private val schedulerProvider: SchedulerProvider,
        private val logger: Logger,
        private val parseConfigurationProvider: ConfigStore,
        private val appEnvironmentProvider: EnvironmentResolver,
        private val requestPasswordReset: RequestPasswordReset
) : BaseViewModel() {

    /**
     * Only grows, so once debug info is shown it stays shown for the life of this view model.
     */
    private var attemptCount = 0
    private val loginResult = MutableLiveData<OneShot<Either<SessionState, Login.LoginSuccess>>>()
    val loginResultLiveData: LiveData<OneShot<Either<SessionState, Login.LoginSuccess>>> = loginResult

    private val signInParams = MutableLiveData<LoginResult>()
    val signInParamsLiveData: LiveData<LoginResult> = signInParams

    private val resetPasswordResult = MutableLiveData<OneShot<Either<SessionState, Unit>>>()
    val resetPasswordResultLiveData: LiveData<OneShot<Either<SessionState, Unit>>> = resetPasswordResult

    val loginState = ObservableField(LoginState.RESOLVING_LOGIN_PARAMS)
    val showDebugInfo = ObservableBoolean(false)
    /**
     * Computed once at construction from the config and environment; nothing here sets it again,
     * so refreshEnvironment does not change this text.
     */
    val environmentInfo = ObservableField("""
        PARSE: ${parseConfigurationProvider.getAppConfig().parseConfiguration.server}
        API: ${parseConfigurationProvider.getAppConfig().apiConfiguration.server}
        ENVIRONMENT: $appEnvironment
        VERSION: ${deviceInformation.appVersion}
        """.trimIndent())

    fun notifyAppShow() {
        diagnosticDispatcher.dispatchAppShow()
    }

    fun updateDebugVisibility() {
        // Pre-increment makes the fifth call the first to show debug info: after four calls the
        // count is 4, which is not greater than 4, and the fifth call gives 5 > 4.
        showDebugInfo.set(++attemptCount > 4)
    }

    fun resolveAppLink(context: Context, uri: Uri?) {
        // Any resolver error or a wait of more than five seconds ends as LoginEmpty, so
        // signInParams always gets a value. A timeout switches to the fallback without raising an
        // error, so only real resolver errors reach recordException. observeOn comes before
        // doOnSuccess, so loginState is set on the main thread.
        appLinkResolver.resolve(context, uri)
                .timeout(5, TimeUnit.SECONDS, schedulerProvider.getIoScheduler(), Single.just(LoginEmpty))
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainThreadScheduler())
                .doOnError { logger.recordException(it) }
                .onErrorReturnItem(LoginEmpty)
                .doOnSuccess { resolvedLinkParams ->
                    if (resolvedLinkParams !is LoginParams || resolvedLinkParams.missing) {
                        // LoginEmpty, any other non-LoginParams result, or params marked missing
                        // end resolving here. Params that are not missing leave the state
                        // unchanged.
                        loginState.set(LoginState.WAITING_FOR_INPUT)
                    }
                }
                .subscribe(FunctionConsumer(PostValueFunction(signInParams)))
                .addUntilCleared()
    }

    fun refreshEnvironment() {
        appEnvironmentProvider.resetToDefault()
    }

    fun resetPassword(username: String) {
        // Whichever side the Either takes, it is posted as is, and loginState is not touched,
        // unlike in signIn.
        scope.launch {
            val result = requestPasswordReset.requestPasswordReset(username)
            resetPasswordResult.postValue(OneShot(result))
        }
    }

    fun signIn(username: String, password: String, remember:Boolean) {
        // Set synchronously before the coroutine starts, so bound views switch to signing in
        // before the login call begins.
        loginState.set(LoginState.SIGNING_IN)
        scope.launch {
            val loginResult = login(username, password, remember)

            // The branch only picks the end state: Right leads to SIGNED_IN, and Left returns to
            // WAITING_FOR_INPUT.
            when (loginResult) {
                is Either.Right -> {
                    loginState.set(LoginState.SIGNED_IN)
                }

                is Either.Left -> {
                    loginState.set(LoginState.WAITING_FOR_INPUT)
                }
            }

            // The state is set before the result is posted, so an observer of the result already
            // sees the final loginState. The qualifier is needed because the local loginResult
            // shadows the field.
            this@LoginViewModel.loginResult.postValue(OneShot(loginResult))
        }
    }

}
