/*
 * Shows signal information for the BLE device named in the target_ble_name extra, and guides the
 * user to enable Bluetooth or location services when SignalViewModel reports them missing. A
 * prerequisite error in the state opens a dialog whose button calls back into the view model. A
 * location request event may launch the system resolution flow, which returns through
 * onActivityResult with request code 100 and, on success, makes the view model submit again.
 */
package co.ixnovik.ixnovik.features.installer

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.LocationRequestStatus
import co.ixnovik.ixnovik.core.di.CoreScope
import co.ixnovik.ixnovik.core.di.ViewModelFactory
import app.databinding.SignalActivityBinding
import co.ixnovik.ixnovik.features.home.PrerequisiteStatus
import javax.inject.Inject

class SignalActivity : AppCompatActivity(), CoreScope {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in subscribeUi during onCreate. Dialog buttons and the result handler depend on it.
     */
    private lateinit var vm: SignalViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SignalActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        subscribeUi(binding, intent.getStringExtra("target_ble_name"))
    }

    private fun changeLocationSettings(sender: IntentSender) {
        try {
            // Request code 100 must match the check in onActivityResult. If the sender fails, only
            // a toast appears and nothing is retried.
            startIntentSenderForResult(sender, 100, null, 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            Toast.makeText(this, R.string.signal_prereq_dialog_ls_error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Any other result, such as cancelling, leaves the view model untouched.
     */
    private fun onLocationSettingsResult(resultCode: Int) {
        if (resultCode == RESULT_OK) {
            vm.submit()
        }
    }

    private fun showBtDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.signal_prereq_dialog_bt_title)
            .setMessage(R.string.signal_prereq_dialog_bt_message)
            .setPositiveButton(R.string.signal_prereq_dialog_bt_positive) { _, _ ->
                vm.enableBluetooth()
            }
            .show()
    }

    private fun showLocationDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.signal_prereq_dialog_ls_title)
            .setMessage(R.string.signal_prereq_dialog_ls_message)
            .setPositiveButton(R.string.signal_prereq_dialog_ls_positive) { _, _ ->
                vm.changeLocationSettings()
            }
            .show()
    }

    private fun subscribeUi(binding: SignalActivityBinding, target: String?) {
        vm = ViewModelProviders.of(this, viewModelFactory)[SignalViewModel::class.java]
        binding.setViewModel(vm)
        // The target is null if the activity was started without the extra that createIntent sets.
        vm.setBleName(target)

        // Both parts of one emission are handled independently, so a dialog and a resolution
        // launch can occur in the same pass. Other statuses and events are ignored.
        vm.state.observe(this, Observer { state ->
            when (state.prerequisiteError?.take()) {
                PrerequisiteStatus.BLE_DISABLED -> showBtDialog()
                PrerequisiteStatus.LOCATION_SERVICES_DISABLED -> showLocationDialog()
                else -> {}
            }
            when (val event = state.locationRequestEvent?.take()) {
                is LocationRequestStatus.ResolutionRequired -> changeLocationSettings(event.intentSender)
                else -> Unit
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100) onLocationSettingsResult(resultCode)
        else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes the activity but still returns the superclass result.
        if (item?.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate.
         */
        fun createIntent(context: Context, bleName: String) =
            Intent(context, SignalActivity::class.java)
                .putExtra("target_ble_name", bleName)

        /**
         * Maps a bar count to an icon. Values 1 to 4 pick the matching drawable, while null, 0 or
         * anything out of range, such as 7, shows ic_bars_0.
         */
        @JvmStatic fun setBarsImage(v: ImageView, integer: Int?) {
            v.setImageResource(
                when (integer) {
                    1 -> R.drawable.ic_bars_1
                    2 -> R.drawable.ic_bars_2
                    3 -> R.drawable.ic_bars_3
                    4 -> R.drawable.ic_bars_4
                    else -> R.drawable.ic_bars_0
                }
            )
        }
    }
}
