/*
 * Binds AddDoorViewModel to the layout, and the submit click passes the hardwareId and domainId
 * from the navigation arguments. The state observer reads the result through take(); a null result
 * or a null take() does nothing. The result is an arrow Either folded in two ways. A Left goes to
 * handleFail. A Right navigates to DoorAddedFragment with the place's id and name and the doorName
 * carried by the result.
 */
package co.ixnovik.ixnovik.features.installer

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.AddDoorFragmentBinding
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.core.di.CoreScope
import javax.inject.Inject

/**
 * Second installer step: the door's name and activation time; submit creates the door on the
 * chosen hardware and goes on to "door added".
 */
class AddDoorFragment : Fragment(), CoreScope {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args by navArgs<AddDoorFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AddDoorFragmentBinding.inflate(inflater, container, false)
        val vm = ViewModelProviders.of(this, viewModelFactory)[AddDoorViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(vm)
        binding.setDoorName(args.domainName)
        binding.submitButton.setOnClickListener { vm.submit(args.hardwareId, args.domainId) }
        // Observed on the view lifecycle, so the navigation and the dialog only happen while this
        // fragment's view exists.
        vm.state.observe(viewLifecycleOwner, Observer { state ->
            state.result?.take()?.fold(::handleFail) {
                findNavController().navigate(AddDoorFragmentDirections
                    .actionAddDoorFragmentToDoorAddedFragment(args.domainId, args.domainName, it.doorName))
            }
        })
        return binding.root
    }

    /**
     * Picks the dialog message from the failing SessionState: Initial is shown as no network, an
     * Error shows its own message, and every other state gets the generic text. The title and
     * button strings are the ones of the hardware selection step.
     */
    private fun handleFail(fail: SessionState) {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_hardware_error_dialog_title)
            .setPositiveButton(R.string.select_hardware_error_dialog_action_positive, null)
        when (fail) {
            SessionState.Initial -> dialog.setMessage(R.string.select_hardware_error_dialog_message_no_network)
            is SessionState.Error -> dialog.setMessage(fail.message)
            else -> dialog.setMessage(R.string.select_hardware_error_dialog_message_unknown)
        }
        dialog.show()
    }
}
