/*
 * Hosts the installer navigation graph and gives its fragments their injector through
 * HasAndroidInjector. createIntent puts SelectHardwareFragmentArgs into the intent extras.
 * onCreate passes those extras to setGraph as the start arguments, so the first screen reads
 * domainId and domainName through its navArgs.
 */
package co.ixnovik.ixnovik.features.installer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.databinding.AddDoorActivityBinding
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.di.CoreScope
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Host of the installer flow (select hardware, add door, door added) for one place.
 */
class AddDoorActivity : AppCompatActivity(), CoreScope, HasAndroidInjector {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Returned by androidInjector(), so fragments under this activity that ask it for injection
     * are injected through it.
     */
    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    companion object {
        /** The extras are the start arguments of SelectHardwareFragment. */
        fun createIntent(context: Context, domainId: String, domainName: String): Intent =
            Intent(context, AddDoorActivity::class.java)
                .putExtras(SelectHardwareFragmentArgs(domainId, domainName).toBundle())
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AddDoorActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Only on a fresh start; after recreation the NavHostFragment restores its graph and back
        // stack itself, and setting the graph again would put the flow back on its start screen.
        if (savedInstanceState == null) {
            val navHost = supportFragmentManager.findFragmentById(R.id.add_door_nav_host) as NavHostFragment
            navHost.navController.setGraph(R.xml.add_door_navigation, intent.extras)
        }
    }
}
