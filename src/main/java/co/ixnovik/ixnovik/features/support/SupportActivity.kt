/*
 * Serves issue and feedback from one screen, chosen by the boolean extra that issueIntent and
 * feedbackIntent set. Submit checks the text and the network, then subscribes to the view model's
 * request on the IO scheduler and handles the outcome on the main thread. Success logs the event,
 * toasts and finishes. Failure restores the button and the progress bar for a retry. The
 * subscription lives in disposables and is cleared in onDestroy.
 */
package co.ixnovik.ixnovik.features.support

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.EventLogger
import app.databinding.SupportActivityBinding
import app.keychain.SchedulerProvider
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.common.request.Reason
import co.ixnovik.ixnovik.core.di.CoreScope
import co.ixnovik.ixnovik.core.platform.PlatformManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Sends an issue (with its reason) or feedback to support, with the signed-in user's e-mail.
 */
class SupportActivity : AppCompatActivity(), CoreScope {

    @Inject lateinit var eventLogger: EventLogger
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var platform: PlatformManager

    private lateinit var binding: SupportActivityBinding
    /**
     * Holds the submit subscription for as long as this activity lives.
     */
    private val disposables = CompositeDisposable()

    companion object {
        private const val KEY_ISSUE = "support_issue"

        fun issueIntent(context: Context): Intent =
            Intent(context, SupportActivity::class.java).putExtra(KEY_ISSUE, true)

        fun feedbackIntent(context: Context): Intent =
            Intent(context, SupportActivity::class.java).putExtra(KEY_ISSUE, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[SupportViewModel::class.java]
        // Defaults to false, so an intent without the extra opens in feedback mode.
        val isIssue = intent.getBooleanExtra(KEY_ISSUE, false)
        binding = SupportActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        setTitle(if (isIssue) R.string.support_issue else R.string.support_feedback)

        val reasonVisibility = if (isIssue) View.VISIBLE else View.GONE
        binding.spinner.visibility = reasonVisibility
        binding.footerText.visibility = reasonVisibility
        // The adapter is set in both modes; in feedback mode the spinner stays hidden and its
        // selection is never read.
        binding.spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.support_reasons))
        // Starts hidden; only a submit that passes the checks shows it.
        binding.progressBar.visibility = View.GONE

        binding.submitButton.setOnClickListener {
            // A null text reads as empty and is then caught by the isBlank check.
            val text = binding.inputText.text?.toString().orEmpty()
            // Checks run in order: an empty or whitespace-only text, such as "   ", marks the
            // field with an error. Then a missing network shows a toast. Only after both checks
            // pass is the request sent.
            when {
                text.isBlank() -> binding.inputText.error = getString(R.string.support_body_missing)
                !platform.isNetworkAvailable() ->
                    Toast.makeText(this, R.string.support_no_network, Toast.LENGTH_SHORT).show()
                else -> submit(viewModel, text, isIssue)
            }
        }
    }

    private fun submit(viewModel: SupportViewModel, text: String, isIssue: Boolean) {
        binding.progressBar.visibility = View.VISIBLE
        // Disabled while sending, so a second tap cannot start a second request; it is enabled
        // again only on failure, since success finishes the activity.
        binding.submitButton.isEnabled = false
        val request = if (isIssue) {
            // The spinner position indexes Reason.values(), so R.array.support_reasons must list
            // the reasons in the enum's declaration order; position 2 picks the third Reason
            // constant.
            viewModel.submitSupportWithReason(text, Reason.values()[binding.spinner.selectedItemPosition])
        } else {
            viewModel.submitSupport(text)
        }
        // subscribeOn runs the request on the IO scheduler; observeOn brings both callbacks back
        // to the main thread, where views and toasts may be touched.
        disposables.add(request
            .subscribeOn(schedulerProvider.getIoScheduler())
            .observeOn(schedulerProvider.getMainThreadScheduler())
            .subscribe({
                eventLogger.logEvent(if (isIssue) "problem_sent" else "feedback_sent")
                Toast.makeText(this, R.string.support_sent, Toast.LENGTH_SHORT).show()
                finish()
            }, {
                // Restores the form, so the same text can be sent again.
                binding.progressBar.visibility = View.GONE
                binding.submitButton.isEnabled = true
                Toast.makeText(this, R.string.support_failed, Toast.LENGTH_SHORT).show()
            }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes a request still running, so its callbacks no longer touch this
        // destroyed activity.
        disposables.clear()
    }
}
