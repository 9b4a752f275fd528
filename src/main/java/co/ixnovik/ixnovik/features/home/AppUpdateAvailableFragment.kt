/*
 * Both buttons log the app_update_available event, with an action parameter of update or dismiss.
 * Only dismiss touches the gate, through the PrerequisiteViewModel it shares with the parent
 * fragment.
 */
package co.ixnovik.ixnovik.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.EventLogger
import app.databinding.AppUpdateAvailableFragmentBinding
import co.ixnovik.ixnovik.core.di.CoreScope
import javax.inject.Inject

/**
 * Unlock gate shown when a newer version is recommended: update opens the store page, dismiss
 * goes on with the checks (the prompt then rests for two hours).
 */
class AppUpdateAvailableFragment : Fragment(), CoreScope {

    @Inject lateinit var analytics: EventLogger
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AppUpdateAvailableFragmentBinding.inflate(inflater, container, false)
        // Scoped to the parent fragment so that checkPrerequisites reaches the gate's own view
        // model. requireParentFragment throws when this fragment is not nested in another.
        val parentViewModel = ViewModelProviders.of(requireParentFragment(), viewModelFactory)[PrerequisiteViewModel::class.java]
        binding.updateButton.setOnClickListener {
            analytics.logEvent("app_update_available", "action" to "update")
            // Update only opens the store page and leaves the gate as it is.
            PlayStoreLauncher.open(requireContext())
        }
        binding.dismissButton.setOnClickListener {
            analytics.logEvent("app_update_available", "action" to "dismiss")
            parentViewModel.checkPrerequisites()
        }
        return binding.root
    }
}
