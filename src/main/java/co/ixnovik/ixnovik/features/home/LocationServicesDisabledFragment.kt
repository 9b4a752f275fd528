/*
 * The layout gets two handlers: LocationStatusViewModel to request the location settings, and the
 * parent's PrerequisiteViewModel to check again. Each status the location view model reports
 * either starts the system resolution dialog or triggers a new check. The dialog's result returns
 * through onActivityResult, which also checks again.
 */
package co.ixnovik.ixnovik.features.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.EventLogger
import app.databinding.LocationServicesDisabledBinding
import app.logging.Logger
import co.ixnovik.ixnovik.core.LocationRequestStatus
import co.ixnovik.ixnovik.core.di.CoreScope
import javax.inject.Inject

/**
 * Unlock gate shown while location services are off: the button asks for the location settings
 * (with the system's resolution when offered), the action checks again.
 */
class LocationServicesDisabledFragment : Fragment(), CoreScope {

    @Inject lateinit var analytics: EventLogger
    @Inject lateinit var logger: Logger
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Kept as a field because onActivityResult needs it; it is set in onCreateView, before any
     * dialog is launched.
     */
    private lateinit var parentViewModel: PrerequisiteViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LocationServicesDisabledBinding.inflate(inflater, container, false)
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[LocationStatusViewModel::class.java]
        parentViewModel = ViewModelProviders.of(requireParentFragment(), viewModelFactory)[PrerequisiteViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLocationHandler(viewModel)
        binding.setHomeHandler(parentViewModel)
        viewModel.status.observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                is LocationRequestStatus.ResolutionRequired -> {
                    analytics.logEvent("location_services_resolution")
                    // The null fill-in intent, zero flags and null options launch the resolution
                    // just as the system supplied it. The result comes back under request code
                    // 400.
                    startIntentSenderForResult(status.intentSender, LOCATION_REQUEST_CODE, null, 0, 0, 0, null)
                }
                else -> {
                    // Any status other than ResolutionRequired, success or not, hands the decision
                    // back to the gate.
                    logger.logDebug("Location status is $status")
                    parentViewModel.checkPrerequisites()
                }
            }
        })
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not read, so whether the user accepted or cancelled, the gate checks again
        // and decides.
        if (requestCode == LOCATION_REQUEST_CODE) parentViewModel.checkPrerequisites()
    }

    companion object {
        private const val LOCATION_REQUEST_CODE = 400
    }
}
