/*
 * Shows the added door's name, with the place name as prefix, both taken from the navigation
 * arguments. Add another navigates to hardware selection with the same domainId and domainName.
 * Validate finishes the hosting activity and so ends the whole installer flow.
 */
package co.ixnovik.ixnovik.features.installer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.DoorAddedFragmentBinding

/**
 * Last installer step: the door was added to the place; add another door, or finish.
 */
class DoorAddedFragment : Fragment() {

    private val args by navArgs<DoorAddedFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DoorAddedFragmentBinding.inflate(inflater, container, false)
        binding.setName(args.doorName)
        binding.setPrefix(args.domainName)
        binding.addAnotherDoorButton.setOnClickListener {
            findNavController().navigate(DoorAddedFragmentDirections
                .actionDoorAddedFragmentToSelectHardwareFragment(args.domainId, args.domainName))
        }
        binding.validateActionButton.setOnClickListener { requireActivity().finish() }
        return binding.root
    }
}
