/*
 * Hands the names and the terms flag from the intent to SetProfileViewModel and starts the flow
 * with the referrer only on a first creation. The view model answers through two event streams. A
 * successful submit, and every navigate event, route on through IntentRouter. A failed submit
 * shows a toast. The layout's clickHandler calls signOut.
 */
package co.ixnovik.ixnovik.features.setprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.SetProfileActivityBinding
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.common.User
import co.ixnovik.ixnovik.core.di.CoreScope
import co.ixnovik.ixnovik.navigation.IntentRouter
import javax.inject.Inject

/**
 * Completes a new account: first and last name, a password, and the terms where they are still
 * to be accepted. Cancel (shown only with the terms) signs out.
 */
class SetProfileActivity : AppCompatActivity(), CoreScope {

    @Inject lateinit var navigator: IntentRouter
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        private const val KEY_FIRST_NAME = "first_name"
        private const val KEY_LAST_NAME = "last_name"
        private const val KEY_REQUIRE_TOS = "require_tos"

        /**
         * tosPending travels as the require_tos extra; onCreate reads a missing extra as false, so
         * the terms are then not required.
         */
        fun createIntent(context: Context, user: User): Intent =
            Intent(context, SetProfileActivity::class.java)
                .putExtra(KEY_FIRST_NAME, user.firstName)
                .putExtra(KEY_LAST_NAME, user.lastName)
                .putExtra(KEY_REQUIRE_TOS, user.tosPending)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[SetProfileViewModel::class.java]
        val binding = SetProfileActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.setClickHandler { viewModel.signOut() }
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Runs on every creation, including after rotation, so the view model always gets the
        // intent's values.
        viewModel.setNamesAndTos(intent.getStringExtra(KEY_FIRST_NAME), intent.getStringExtra(KEY_LAST_NAME),
            intent.getBooleanExtra(KEY_REQUIRE_TOS, false))
        // Skipped on recreation, so startSetProfile runs once for each launch of this screen and
        // not again after rotation.
        if (savedInstanceState == null) viewModel.startSetProfile(navigator.getReferrer(intent))

        // A null from take() means nothing to act on and is ignored.
        viewModel.submitResultEvents.observe(this, Observer { event ->
            when (event.take()) {
                SetProfileViewModel.SubmitResult.SUCCESS -> navigator.navigate(this)
                SetProfileViewModel.SubmitResult.FAIL ->
                    Toast.makeText(this, R.string.set_profile_failed, Toast.LENGTH_SHORT).show()
                null -> Unit
            }
        })
        // Any non-null event navigates; its value itself is not used.
        viewModel.navigateEvents.observe(this, Observer { event ->
            event.take()?.let { navigator.navigate(this) }
        })
    }
}
