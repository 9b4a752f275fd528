/*
 * Lets the user enter a hardware code for the domain in the navigation arguments, has
 * SelectHardwareViewModel check it, and reacts to the outcome. A click sends the typed text and
 * args.domainId to checkHardwareCode. The checkState LiveData then delivers a result that leads
 * either to an error dialog or to the add-door screen. Back press finishes the whole activity.
 */
package co.ixnovik.ixnovik.features.installer

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.SessionState as Failure
import co.ixnovik.ixnovik.core.di.CoreScope
import app.databinding.SelectHardwareBinding as SelectHardwareFragmentBinding
import app.domain.interactor.FindHardwareByBleName
import javax.inject.Inject

class SelectHardwareFragment : Fragment(), CoreScope {

    /**
     * Must be injected before onCreateView, which passes it to ViewModelProviders.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args: SelectHardwareFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = SelectHardwareFragmentBinding.inflate(inflater, container, false)

        subscribeUi(binding,
            ViewModelProviders.of(this, viewModelFactory)[SelectHardwareViewModel::class.java]
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun subscribeUi(binding: SelectHardwareFragmentBinding, vm: SelectHardwareViewModel) {
        binding.setText(args.domainName)
        // Ties bindings to the view lifecycle, so they stop when the view is destroyed even while
        // the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(vm)

        binding.actionButton.setOnClickListener {
            vm.checkHardwareCode(binding.selectHardwareInput.text.toString(), args.domainId)
        }

        // A state without a result does nothing. A failure goes to handleFail and a hardware id
        // string goes to handleSuccess.
        vm.checkState.observe(viewLifecycleOwner, Observer { state ->
            state.result?.take()?.fold(::handleFail, ::handleSuccess)
        })

        // The callback is removed along with the view. While it is active, it replaces the default
        // back navigation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = requireActivity().finish()
        })
    }

    /**
     * The Initial session state shows the no-network dialog, a FindHardwareResult.Failure shows
     * its own message, and any other failure shows the generic text.
     */
    private fun handleFail(fail: Failure) {
        if (fail == Failure.Initial) showNoNetwork()
        else if (fail is FindHardwareByBleName.FindHardwareResult.Failure) showMessage(fail.message)
        else showUnknownError()
    }

    private fun handleSuccess(hardwareId: String) {
        createDoor(hardwareId)
    }

    private fun createDoor(hardwareId: String) {
        // domainId and domainName come unchanged from this fragment's arguments.
        val action = SelectHardwareFragmentDirections.actionSelectHardwareToAddDoor(args.domainId, hardwareId, args.domainName)
        findNavController().navigate(action)
    }

    /**
     * All three dialogs share the title and a dismiss-only button; only the message differs.
     */
    private fun showMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_hardware_error_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.select_hardware_error_dialog_action_positive, null)
            .show()
    }

    private fun showNoNetwork() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_hardware_error_dialog_title)
            .setMessage(R.string.select_hardware_error_dialog_message_no_network)
            .setPositiveButton(R.string.select_hardware_error_dialog_action_positive, null)
            .show()
    }

    private fun showUnknownError() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_hardware_error_dialog_title)
            .setMessage(R.string.select_hardware_error_dialog_message_unknown)
            .setPositiveButton(R.string.select_hardware_error_dialog_action_positive, null)
            .show()
    }
}
