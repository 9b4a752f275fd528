package co.ixnovik.ixnovik.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.AppUpdateRequiredBinding

/**
 * Unlock gate shown when this version is no longer supported: the button opens the store page.
 */
class AppUpdateRequiredFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AppUpdateRequiredBinding.inflate(inflater, container, false)
        binding.action.setOnClickListener { PlayStoreLauncher.open(requireContext()) }
        return binding.root
    }
}
