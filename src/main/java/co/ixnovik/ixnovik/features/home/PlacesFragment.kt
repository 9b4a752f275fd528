/*
 * Builds the places list and wires its actions. The adapter's two callbacks start KeychainActivity
 * with a tapped access's keychain id and AddDoorActivity for a place. The refresh click sets the
 * refreshing flag and asks PlacesViewModel to refresh access. subscribeUi attaches both observers
 * on the view lifecycle before it tells the view model to listen for updates and populate the
 * places.
 */
package co.ixnovik.ixnovik.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventLogger
import app.data.accesssynchronizer.SyncResult
import app.databinding.PlacesFragmentBinding
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.di.CoreScope
import co.ixnovik.ixnovik.features.installer.AddDoorActivity
import co.ixnovik.ixnovik.features.keychain.KeychainActivity
import javax.inject.Inject

/**
 * Places tab: the user's places with their accesses; tap an access for its keychain, "add door"
 * for the installer; the action button refreshes access from the server.
 */
class PlacesFragment : Fragment(), CoreScope {

    @Inject lateinit var analytics: EventLogger
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: PlacesFragmentBinding
    private lateinit var viewModel: PlacesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlacesFragmentBinding.inflate(inflater, container, false)
        // Lets the LiveData used inside the layout follow the view's lifecycle, so the bindings
        // stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Scoped to this fragment, so the places and the sync state survive view recreation while
        // the fragment itself stays.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[PlacesViewModel::class.java]
        // For the add-door callback, place.domainId and place.name become the domainId and
        // domainName start arguments of the installer flow.
        val adapter = PlacesAdapter(
            { keychainId -> startActivity(KeychainActivity.newIntent(requireContext(), keychainId)) },
            { place -> startActivity(AddDoorActivity.createIntent(requireContext(), place.domainId, place.name)) }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.setClickListener {
            analytics.logEvent("places_refresh")
            // Shows the indicator at once; the state observer clears it on the next sync result,
            // whether it succeeded or failed.
            binding.setRefreshing(true)
            viewModel.refreshAccess()
        }
        subscribeUi(adapter)
        return binding.root
    }

    /**
     * Observers are tied to viewLifecycleOwner, so a view recreated after returning from the back
     * stack does not keep the old view's observers alongside the new ones.
     */
    private fun subscribeUi(adapter: PlacesAdapter) {
        // The binding shows the list while "loading" is set and the no-access text while "empty" is.
        viewModel.places.observe(viewLifecycleOwner, Observer { places ->
            adapter.submitPlaces(places)
            binding.setLoading(places.isNotEmpty())
            binding.setEmpty(places.isEmpty())
        })
        // Every state emission ends the refresh indicator; only SYNC_FAILED also shows the failure
        // toast.
        viewModel.state.observe(viewLifecycleOwner, Observer { result ->
            binding.setRefreshing(false)
            if (result == SyncResult.SYNC_FAILED) {
                Toast.makeText(requireContext(), R.string.places_refresh_failed, Toast.LENGTH_SHORT).show()
            }
        })
        // Runs on every onCreateView, after both observers are registered.
        viewModel.listenForAccessUpdates()
        viewModel.populatePlaces()
    }
}
