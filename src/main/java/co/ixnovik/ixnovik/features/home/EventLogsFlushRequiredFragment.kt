/*
 * The layout drives the flush through an EventLogsFlushRequiredViewModel scoped to this fragment.
 * The parent fragment's PrerequisiteViewModel is asked to check again only when the flush
 * succeeds.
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
import app.databinding.EventLogsFlushRequiredFragmentBinding
import co.ixnovik.ixnovik.core.di.CoreScope
import javax.inject.Inject

/**
 * Unlock gate shown while the door log must be uploaded first; once it is, the gate checks again.
 */
class EventLogsFlushRequiredFragment : Fragment(), CoreScope {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EventLogsFlushRequiredFragmentBinding.inflate(inflater, container, false)
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[EventLogsFlushRequiredViewModel::class.java]
        // Taken from the parent fragment, so the check runs on the gate's shared view model rather
        // than on a new one.
        val parentViewModel = ViewModelProviders.of(requireParentFragment(), viewModelFactory)[PrerequisiteViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Any state other than FLUSH_SUCCESS, a failure included, leaves this gate on screen with
        // no new check.
        viewModel.flushState.observe(viewLifecycleOwner, Observer {
            if (it == EventLogsFlushRequiredViewModel.FlushState.FLUSH_SUCCESS) parentViewModel.checkPrerequisites()
        })
        return binding.root
    }
}
