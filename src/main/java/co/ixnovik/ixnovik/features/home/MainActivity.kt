/*
 * onCreate gets the view model and binds the layout. It keeps the pager and the bottom navigation
 * in step both ways, attaches the observers, and only then starts the feature and referrer checks.
 * Each later onStart reports that the app was shown, and each onResume asks again about pending
 * terms. Navigation requests, the referrer warning and the terms screen all arrive as LiveData
 * from MainViewModel.
 */
package co.ixnovik.ixnovik.features.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventLogger
import app.databinding.MainActivityBinding
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.di.ViewModelFactory
import co.ixnovik.ixnovik.core.di.CoreScope
import co.ixnovik.ixnovik.features.tos.TosActivity
import co.ixnovik.ixnovik.navigation.IntentRouter
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Main screen: the four tabs of HomePagerAdapter under a bottom navigation, the tools button for
 * users with the tools permission, the "signed in as someone else" warning and the terms check.
 */
class MainActivity : AppCompatActivity(), CoreScope, HasAndroidInjector {

    @Inject lateinit var analytics: EventLogger
    @Inject lateinit var childInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var navigator: IntentRouter
    @Inject lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: MainActivityBinding
    private lateinit var viewModel: MainViewModel

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
    }

    override fun androidInjector(): AndroidInjector<Any> = childInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[MainViewModel::class.java]

        binding = MainActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        binding.viewPager.adapter = HomePagerAdapter(supportFragmentManager, lifecycle)
        // The selected item's index in the menu becomes the page, so the third item shows page 2.
        // The menu order must therefore match the pager's page order.
        binding.navigationView.setOnNavigationItemSelectedListener { item ->
            binding.viewPager.currentItem = (0 until binding.navigationView.menu.size())
                .first { binding.navigationView.menu.getItem(it) == item }
            true
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Mirrors swipes back onto the menu by checking the item at the same position.
            override fun onPageSelected(position: Int) {
                binding.navigationView.menu.getItem(position).isChecked = true
            }
        })
        // The tools screen is added over the whole content area and put on the back stack, so Back
        // removes it and returns to the tabs.
        binding.setClickHandler {
            analytics.logEvent("home_tools")
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ToolsFragment())
                .addToBackStack(null)
                .commit()
        }

        // Runs before the checks, so the observers are already attached when the checks report.
        subscribeUi()
        viewModel.checkFeatures()
        viewModel.checkReferrer(navigator.getUsername(intent), navigator.getReferrer(intent))
    }

    private fun subscribeUi() {
        // Navigation runs only when take() returns non-null, and the event's content itself is not
        // used.
        viewModel.refreshEvents.observe(this, Observer { event ->
            event.take()?.let { navigator.navigate(this) }
        })
        // The dialog names the signed-in user. OK just closes it, and the negative button signs
        // out through the view model.
        viewModel.referrerEvents.observe(this, Observer { signedInAs ->
            AlertDialog.Builder(this)
                .setTitle(R.string.main_signed_in_as_title)
                .setMessage(getString(R.string.main_signed_in_as_message, signedInAs.name))
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.main_signed_in_as_sign_out) { _, _ -> viewModel.signOut() }
                .show()
        })
        viewModel.termsOfService.observe(this, Observer { user ->
            if (user.tosPending) {
                startActivity(TosActivity.createIntent(this))
            }
        })
        // The tools flag in the user's features switches the tools button on or off through the
        // binding.
        viewModel.userFeatures.observe(this, Observer { binding.setEnabled(it.tools) })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, not just on the first creation.
        viewModel.onAppShow()
    }

    override fun onResume() {
        super.onResume()
        // Repeated on each resume, so the pending-terms check is refreshed whenever the activity
        // comes back to the front.
        viewModel.verifyTermsOfService()
    }
}
