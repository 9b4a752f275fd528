/*
 * intentFilter and createShowIntent share the same action string, so a receiver registered with
 * the filter matches the intent. The submit button passes both inputs to a BleDeviceViewModel
 * scoped to this fragment. Its response LiveData is written into the counter text.
 */
package co.ixnovik.ixnovik.features.home

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.CustomMessageFragmentBinding
import co.ixnovik.ixnovik.core.di.CoreScope
import javax.inject.Inject

/**
 * Debug screen in the Unlock tab: sends a dummy request of the typed size to the lock with the
 * typed BLE name and shows the reply. Shown on the local broadcast of createShowIntent.
 */
class CustomMessageFragment : Fragment(), CoreScope {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        private const val ACTION_SHOW = "ActionShowCustomMessage"

        fun intentFilter() = IntentFilter(ACTION_SHOW)

        fun createShowIntent() = Intent(ACTION_SHOW)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CustomMessageFragmentBinding.inflate(inflater, container, false)
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[BleDeviceViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.submitButton.setOnClickListener {
            // Both inputs are passed as the raw typed text, and any parsing happens in the view
            // model.
            viewModel.startSizedRequest(binding.messageInput.text.toString(), binding.nameInput.text.toString())
        }
        // A failed response shows "Failed: " followed by the error's simple class name, and a
        // successful one shows its toString.
        viewModel.response.observe(viewLifecycleOwner, Observer { response ->
            binding.counterText.text = response.fold({ "Failed: ${it.javaClass.simpleName}" }, { it.toString() })
        })
        return binding.root
    }
}
