/*
 * A NearbyViewModel scoped to this fragment feeds a device list. A tap on a cell opens
 * UnlockConfigActivity, and the action button connects. Scans start on each resume and again after
 * any retry delay the view model asks for, through the injected Handler. When the details screen
 * returns, keys are synced and the chosen door is connected with the state it sent back.
 */
package co.ixnovik.ixnovik.features.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.NearbyFragmentBinding
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.di.CoreScope
import co.ixnovik.ixnovik.features.tutorial.TutorialActivity
import javax.inject.Inject

/**
 * The Unlock tab once every prerequisite is met: the user's doors in range, valid and invalid,
 * with a count of unknown ones. The action unlocks a door, a tap on the cell opens its details.
 */
class NearbyFragment : Fragment(), CoreScope {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var handler: Handler

    private lateinit var viewModel: NearbyViewModel
    private lateinit var adapter: DeviceListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NearbyFragmentBinding.inflate(inflater, container, false)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[NearbyViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The cell's result comes back under request code 301. The action connects only when
        // canUnlock allows it for that device.
        adapter = DeviceListAdapter(requireContext(),
            onCellClick = {
                startActivityForResult(UnlockConfigActivity.createLaunchIntent(requireContext(), it), DETAILS_REQUEST_CODE)
            },
            onActionClick = { if (viewModel.canUnlock(it)) viewModel.connectDevice(it) })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        subscribeUi()
        return binding.root
    }

    private fun subscribeUi() {
        viewModel.nearbyDevices.observe(viewLifecycleOwner, Observer { adapter.submitDevices(it) })
        // A positive count with no known devices shows the placeholder, for example a count of 3
        // with an empty or null list. A count of 0 changes nothing.
        viewModel.resultCount.observe(viewLifecycleOwner, Observer { count ->
            if (count > 0 && viewModel.nearbyDevices.value.isNullOrEmpty()) adapter.showPlaceholder()
        })
        viewModel.accessUpdatedEvent.observe(viewLifecycleOwner, Observer { event ->
            event.take()?.let { Toast.makeText(requireContext(), R.string.nearby_access_updated, Toast.LENGTH_SHORT).show() }
        })
        // Fires when a prerequisite fails during the scan: the gate checks again.
        viewModel.recheckPrerequisitesEvent.observe(viewLifecycleOwner, Observer { event ->
            event.take()?.let {
                // The parent's PrerequisiteViewModel is looked up when the event fires rather than
                // kept in a field.
                ViewModelProviders.of(requireParentFragment(), viewModelFactory)[PrerequisiteViewModel::class.java]
                    .checkPrerequisites()
            }
        })
        // postDelayed takes the delay in milliseconds. The isAdded check keeps a late callback
        // from scanning after the fragment is detached.
        viewModel.retryDelayEvent.observe(viewLifecycleOwner, Observer { event ->
            event.take()?.let { delay -> handler.postDelayed({ if (isAdded) viewModel.scanIfIdle() }, delay) }
        })
        viewModel.nfcTutorialEvent.observe(viewLifecycleOwner, Observer { event ->
            event.take()?.let { startActivity(TutorialActivity.nfcStickerIntent(requireContext())) }
        })
        viewModel.unlockResultEvent.observe(viewLifecycleOwner, Observer { event ->
            event.take()?.let { success ->
                Toast.makeText(requireContext(),
                    if (success) R.string.nearby_unlock_success else R.string.nearby_unlock_failed,
                    Toast.LENGTH_SHORT).show()
            }
        })
        // Requested only after every observer above is attached.
        viewModel.getUnlockState()
    }

    override fun onResume() {
        super.onResume()
        viewModel.scanIfIdle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every pending callback and message on this handler, so no retry outlives the
        // view.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != DETAILS_REQUEST_CODE) return
        // Keys are synced after any details result, cancelled ones included.
        viewModel.syncKeys()
        if (resultCode != Activity.RESULT_OK || data == null) return
        val target = UnlockConfigActivity.parseUnlockState(data)
        // The BLE name comes from the returned target's text, and an unknown name ends here
        // without connecting.
        val device = adapter.findByBleName(target.text) ?: return
        // UnlockEvent sets the open-until time on device.mostAllowing, BleDeviceTarget resets it,
        // and any other target changes nothing. A null mostAllowing is skipped, but the device is
        // still connected.
        when (target) {
            is UnlockEvent -> device.mostAllowing?.setOpenUntil(target.unlockUntil)
            is BleDeviceTarget -> device.mostAllowing?.reset()
            else -> Unit
        }
        // Unlike the action button, this path connects without asking canUnlock.
        viewModel.connectDevice(device)
    }

    companion object {
        private const val DETAILS_REQUEST_CODE = 301
    }
}
