package co.ixnovik.ixnovik.features.tos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.analytics.EventLogger
import app.databinding.TosActivityBinding
import app.domain.interactor.Logout
import app.keychain.SchedulerProvider
import app.logging.Logger
import app.user.UserService
import arrow.core.Either
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.platform.PlatformManager
import co.ixnovik.ixnovik.core.di.CoreScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Terms of service: the terms page; accept tells the server and shows "continue", decline signs
 * the user out.
 */
class TosActivity : AppCompatActivity(), CoreScope {

    @Inject lateinit var eventLogger: EventLogger
    @Inject lateinit var userService: UserService
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var platform: PlatformManager
    @Inject lateinit var logout: Logout
    @Inject lateinit var logger: Logger

    private lateinit var binding: TosActivityBinding
    private val scope = MainScope()

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, TosActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TosActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.setAccepted(false)
        setContentView(binding.root)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.visibility = View.GONE
            }
        }
        if (!platform.isNetworkAvailable()) {
            Toast.makeText(this, R.string.tos_no_network, Toast.LENGTH_SHORT).show()
        }
        binding.webView.loadUrl(getString(R.string.tos_url))

        binding.tosAccept.setOnClickListener {
            scope.launch {
                when (userService.acceptTermsOfService()) {
                    is Either.Right -> {
                        eventLogger.logEvent("tos_accepted")
                        binding.setAccepted(true)
                    }
                    is Either.Left -> {
                        logger.logWarning("Accepting the terms of service failed")
                        Toast.makeText(this@TosActivity, R.string.tos_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        binding.tosDecline.setOnClickListener {
            eventLogger.logEvent("tos_declined")
            scope.launch {
                logout.logout()
                finish()
            }
        }
        binding.tosProceed.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
