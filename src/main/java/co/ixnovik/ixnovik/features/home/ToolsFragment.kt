/*
 * Fills a plain list from R.array.tools_entries and routes a tap by its position alone. Position 0
 * opens WriteNfcActivity. Every other position sends, through LocalBroadcastManager, the intent
 * from CustomMessageFragment.createShowIntent, so only in-process receivers get it. The order of
 * the string array has to match these positions.
 */
package co.ixnovik.ixnovik.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ToolsFragmentBinding
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.di.CoreScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.ixnovik.ixnovik.features.writenfc.WriteNfcActivity
import android.content.Intent
import javax.inject.Inject

/**
 * Tools for users with the tools permission, opened from the main screen's tools button: the
 * NFC sticker writer and the custom message screen of the Unlock tab.
 */
class ToolsFragment : Fragment(), CoreScope {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ToolsFragmentBinding.inflate(inflater, container, false)
        // The !! makes a layout without setup_list fail here at once rather than later.
        val list = binding.root.findViewById<ListView>(R.id.setup_list)!!
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            resources.getStringArray(R.array.tools_entries))
        // An entries array longer than two would send every extra position to the custom message
        // broadcast as well.
        list.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                0 -> startActivity(Intent(requireContext(), WriteNfcActivity::class.java))
                else -> LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(CustomMessageFragment.createShowIntent())
            }
        }
        return binding.root
    }
}
