/*
 * A HomeViewModel scoped to this fragment serves as presenter for the layout's button. The parent
 * fragment's PrerequisiteViewModel is asked to check again once the power state reaches ON.
 */
package co.ixnovik.ixnovik.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.BleDisabledBinding
import co.ixnovik.ixnovik.core.di.CoreScope
import javax.inject.Inject

/**
 * Unlock gate shown while Bluetooth is off: its button turns Bluetooth on, then the gate checks
 * again.
 */
class BleDisabledFragment : Fragment(), CoreScope {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BleDisabledBinding.inflate(inflater, container, false)
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[HomeViewModel::class.java]
        val parentViewModel = ViewModelProviders.of(requireParentFragment(), viewModelFactory)[PrerequisiteViewModel::class.java]
        // Lets the layout's LiveData bindings follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setPresenter(viewModel)
        // Only ON triggers a new check, and every other power state leaves the gate shown.
        viewModel.state.observe(viewLifecycleOwner, Observer {
            if (it == HomeViewModel.PowerState.ON) parentViewModel.checkPrerequisites()
        })
        return binding.root
    }
}
