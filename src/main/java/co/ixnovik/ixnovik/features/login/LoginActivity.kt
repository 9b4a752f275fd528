/*
 * Runs the sign-in screen: it binds a LoginViewModel into the inflated layout, hands it typed or
 * app-link credentials, and turns what it publishes on three LiveData streams into navigation
 * home, inline field errors or alert dialogs. onCreate sets up the view model, binding, observers
 * and click handlers, and only then calls notifyAppShow and resolveAppLink with the launch URI. A
 * URI arriving in a later intent takes the same resolveAppLink path. Support links open in an
 * external browser, and a password reset is requested through a dialog that reopens itself when
 * left empty.
 */
package co.ixnovik.ixnovik.features.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import arrow.core.Either
import co.ixnovik.ixnovik.R
import app.analytics.EventLogger
import app.branch.LoginResult
import app.branch.LoginParams
import co.ixnovik.ixnovik.common.OneShot
import co.ixnovik.ixnovik.common.noop
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.core.di.CoreScope
import app.databinding.LoginActivityBinding
import app.domain.interactor.Login
import co.ixnovik.ixnovik.features.home.PlayStoreLauncher
import co.ixnovik.ixnovik.navigation.IntentRouter
import app.util.showAlertMessage
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject

/**
 * The three injected fields are lateinit, so they must be filled before onCreate reads
 * viewModelFactory; an unfilled one throws UninitializedPropertyAccessException on first use.
 */
class LoginActivity : AppCompatActivity(), CoreScope {
    @Inject lateinit var eventLogger: EventLogger
    @Inject lateinit var navigator: IntentRouter
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: LoginActivityBinding
    private lateinit var viewModel: LoginViewModel

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }

        fun newIntentWithUri(context: Context, uri: Uri): Intent {
            return Intent(context, LoginActivity::class.java)
                .setData(uri)
        }

        fun newIntentWithCredentials(context: Context, username: String, password: String): Intent {
            val uri = Uri.Builder()
                .scheme("https")
                .path("signin.example")
                .appendQueryParameter("username", username)
                .appendQueryParameter("password", password)
                .build()

            return Intent(context, LoginActivity::class.java).setData(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtained through the activity-scoped provider, so the same LoginViewModel instance is
        // returned again after a configuration change and its LiveData streams keep their values.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)

        binding = LoginActivityBinding.inflate(layoutInflater)
        // Without a lifecycle owner, LiveData expressions bound in the layout would not update the
        // views.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)

        setContentView(binding.root)

        // Left carries the failure state and Right a successful login; a null from take() is
        // ignored, so no dialog or navigation happens for it.
        viewModel.loginResultLiveData.observe(this, Observer<OneShot<Either<SessionState, Login.LoginSuccess>>> { oneShot ->
            when (val result = oneShot?.take()) {

                is Either.Left ->
                    showSignInFailure(result.a)

                is Either.Right ->
                    navigateHome()

                null -> Unit
            }
        })

        // LoginParams fills both fields, reveals them and may sign in straight away; null does
        // nothing; any other LoginResult only reveals the empty fields.
        viewModel.signInParamsLiveData.observe(this, Observer<LoginResult?> { params ->
            when (params) {

                is LoginParams -> {
                    binding.setUsername(params.username)
                    binding.setPassword(params.password)
                    // The sign-in call sits inside the callback handed to showSignInFields rather
                    // than being made directly here.
                    showSignInFields {
                        // Incomplete params stop after prefilling, leaving the user to finish
                        // typing and press the button.
                        if (!params.complete) {
                            return@showSignInFields
                        }

                        val username = params.username
                        val password = params.password
                        viewModel.signIn(username, password, isGoogleServiceAvailable())
                    }
                }

                null -> Unit

                else ->
                    showSignInFields(::noop)
            }
        })

        // Left shows one of two failure dialogs chosen by showResetPasswordResult, and Right
        // confirms the reset; a null from take() is ignored.
        viewModel.resetPasswordResultLiveData.observe(this, Observer<OneShot<Either<SessionState, Unit>>> { result ->
            when (val content = result.take()) {

                is Either.Left ->
                    showResetPasswordResult(content.a)

                is Either.Right ->
                    showResetPasswordSuccessDialog()

                null -> Unit
            }
        })

        // Reads both fields at click time, closes the keyboard first, and passes whether Play
        // services are usable along with the credentials.
        binding.registerButton.setOnClickListener {
            val password = binding.passwordInput.text.toString()
            val username = binding.usernameInput.text.toString()

            hideKeyboard()
            viewModel.signIn(username, password, isGoogleServiceAvailable())
        }

        binding.loginButton.setOnClickListener {
            eventLogger.logEvent("login_forgot_password")
            showForgotPasswordDialog()
        }

        // The support menu is built once here and reused for every press of forgotButton.
        val popup = PopupMenu(this, binding.forgotButton)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {

                R.id.sign_in_support_sign_in ->
                    showSignInHelp()

                R.id.sign_in_support_create_account ->
                    showCreateAccountHelp()

                R.id.sign_in_support_other ->
                    showOtherHelp()
            }

            // Returning true marks the click as handled for every item id, including ids not
            // matched above.
            true
        }

        menuInflater.inflate(R.menu.sign_in_support, popup.menu)
        binding.forgotButton.setOnClickListener(PopupMenuClickListener(popup))

        viewModel.notifyAppShow()
        viewModel.resolveAppLink(this, intent.data)

        // Returning true consumes the long press, so no ordinary click follows it.
        binding.statusText.setOnLongClickListener {
            viewModel.refreshEnvironment()
            true
        }
    }

    /**
     * Unlike onCreate, which passes intent.data even when it is null, a new intent without a URI
     * is skipped here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val uri = intent.data
        if (uri != null) {
            viewModel.resolveAppLink(this, uri)
        }
    }

    private fun showResetPasswordResult(result: SessionState) {
        if (result == SessionState.Initial) {
            showNoNetworkDialog()
        }
        else {
            showResetPasswordFailedDialog()
        }
    }

    /**
     * Validation outcomes put an inline error on the matching input layout and focus it, other
     * known states open a dialog, an Error state shows and logs its own message, and anything
     * unmatched gets the generic remote-error dialog.
     */
    private fun showSignInFailure(result: SessionState) {
        if (result == Login.LoginOutcome.EmptyLoginName) {
            binding.usernameInput.requestFocus()
            binding.signInUsernameInputLayout.error = getString(R.string.sign_in_validation_username_missing)
        }
        else if (result == Login.LoginOutcome.ServerMessage) {
            binding.passwordInput.requestFocus()
            binding.signInPasswordInputLayout.error = getString(R.string.sign_in_validation_password_missing)
        }
        else if (result == Login.LoginOutcome.NetworkFailure) {
            showInvalidCredentialsDialog()
        }
        else if (result == SessionState.Initial) {
            showNoNetworkDialog()
        }
        else if (result == SessionState.Loading) {
            showAppNotSupportedDialog()
        }
        else if (result is SessionState.Error) {
            showFailedLogin(result.message)
        }
        else {
            showRemoteErrorDialog()
        }
    }

    private fun navigateHome() {
        navigator.navigate(this)
    }

    /**
     * Does nothing when no view has focus or the focused view is not attached to a window.
     */
    private fun hideKeyboard() {
        currentFocus?.let { focusedView ->
            focusedView.windowToken?.let { windowToken ->
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * Any status other than SUCCESS, for example one that asks for an update, counts as
     * unavailable.
     */
    private fun isGoogleServiceAvailable(): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val status = apiAvailability.isGooglePlayServicesAvailable(this)
        return status == ConnectionResult.SUCCESS
    }

    private fun showAppNotSupportedDialog() {
        showAlertMessage(
            title = R.string.sign_in_failed_app_not_supported_title,
            message = R.string.sign_in_failed_app_not_supported_message,
            buttonText = R.string.update,
            action = {
                PlayStoreLauncher.open(this)
            }
        )
    }

    /**
     * The server message is both logged as an event parameter and shown as the dialog body.
     */
    private fun showFailedLogin(message: String) {
        eventLogger.logEvent("sign_in_failed",
            "message" to message)

        showAlertMessage(
            title = R.string.sign_in_failed_title,
            message = message
        )
    }

    /**
     * Each call inflates a fresh view and builds a new dialog, so the recursive call below starts
     * again from the current username field.
     */
    private fun showForgotPasswordDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_forgot_password, null)

        val username = binding.usernameInput.text.toString()
        // The non-null assertion throws if the inflated layout lacks this id.
        val input = view.findViewById<EditText>(R.id.loginForgotPasswordEditText)!!
        input.setText(username.trim())

        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setMessage(R.string.forgot_password_alert_msg)
        builder.setPositiveButton(R.string.login_password_reset_positive) { _, _ ->
            val email = input.text.toString()
            // Only an empty string is rejected; input consisting of spaces alone is sent to
            // resetPassword.
            if (email.isEmpty()) {
                val message = getString(R.string.login_password_reset_error_email_empty)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                // The first dialog has already closed on the button press, so a new one is opened,
                // refilled from the username field rather than from the empty input.
                showForgotPasswordDialog()
            }
            else {
                viewModel.resetPassword(email)
            }
        }
        // A null listener means the negative button only dismisses the dialog.
        builder.setNegativeButton(R.string.login_password_reset_negative, null)
        builder.show()
    }

    private fun showCreateAccountHelp() {
        eventLogger.logEvent("login_support", "menu_item" to "create_account")

        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sign_in_support_menu_create_account_url)))
        startBrowserActivity(browserIntent)
    }

    private fun showOtherHelp() {
        eventLogger.logEvent("login_support", "menu_item" to "other")

        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sign_in_support_menu_other_url)))
        startBrowserActivity(browserIntent)
    }

    private fun showSignInHelp() {
        eventLogger.logEvent("login_support", "menu_item" to "sign_in")

        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.sign_in_support_menu_sign_in_url)))
        startBrowserActivity(browserIntent)
    }

    private fun showInvalidCredentialsDialog() {
        showAlertMessage(title = R.string.sign_in_failed_invalid_username_password_title, message = R.string.sign_in_failed_invalid_username_password_message)
    }

    private fun showNoNetworkDialog() {
        showAlertMessage(title = R.string.sign_in_failed_no_network_title, message = R.string.sign_in_failed_no_network_message)
    }

    private fun showResetPasswordFailedDialog() {
        showAlertMessage(title = R.string.sign_in_reset_password_failed_title, message = R.string.sign_in_reset_password_failed_message)
    }

    private fun showResetPasswordSuccessDialog() {
        showAlertMessage(R.string.sign_in_reset_password_success_message)
    }

    private fun showRemoteErrorDialog() {
        showAlertMessage(title = R.string.sign_in_failed_remote_error_title, message = R.string.sign_in_failed_remote_error_message)
    }

    /**
     * Both input layouts start fully transparent and fade to opaque over 400 ms, and onDone goes
     * only to the listener on the username layout's animation.
     */
    private fun showSignInFields(onDone: () -> Unit) {
        binding.signInUsernameInputLayout.alpha = 0f
        binding.signInUsernameInputLayout.visibility = View.VISIBLE

        val usernameAnim = binding.signInUsernameInputLayout.animate()
        usernameAnim.alpha(1f)
        usernameAnim.setInterpolator(AccelerateDecelerateInterpolator())
        usernameAnim.setDuration(400)
        usernameAnim.setListener(FadeInListener(400, onDone))

        binding.signInPasswordInputLayout.alpha = 0f
        binding.signInPasswordInputLayout.visibility = View.VISIBLE

        val passwordAnim = binding.signInPasswordInputLayout.animate()
        passwordAnim.alpha(1f)
        passwordAnim.setDuration(400)
    }

    /**
     * When no app can handle the intent, a short toast replaces the ActivityNotFoundException, so
     * the screen stays open.
     */
    private fun startBrowserActivity(intent: Intent) {
        try {
            startActivity(intent)
        }
        catch (exception: ActivityNotFoundException) {
            Toast.makeText(this, R.string.login_support_browser_missing, Toast.LENGTH_SHORT).show()
        }
    }
}
