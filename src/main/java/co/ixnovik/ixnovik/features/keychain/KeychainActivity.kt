/*
 * Shows one keychain's access window and its keys: a clickable header row sits above a list of
 * keys. onCreate builds the view model, the binding, the header and the adapter. subscribeUi then
 * starts the load for the id taken from the intent and observes the state. Only a Displaying state
 * updates the header dates and the adapter's rows. The companion builds the launching intent under
 * the same extra key that readKeychainId reads. It also formats a date as the device's short date
 * plus a 24-hour time in the Europe/Stockholm zone.
 */
package co.ixnovik.ixnovik.features.keychain

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.ixnovik.ixnovik.core.di.CoreScope
import co.ixnovik.ixnovik.core.di.ViewModelFactory
import app.databinding.KeychainActivityBinding
import app.databinding.KeychainListHeaderBinding
import co.ixnovik.ixnovik.features.securitylevel.SecurityLevelActivity
import app.keychain.Key
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class KeychainActivity : AppCompatActivity(), CoreScope {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the factory injected above, so that field must be set before
        // this line runs.
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(KeychainViewModel::class.java)
        val binding = KeychainActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The list starts empty; rows reach the adapter only through the state observer in
        // subscribeUi.
        val keys = mutableListOf<Key>()
        val keychainAdapter = KeychainAdapter(this, keys)
        val headerBinding = KeychainListHeaderBinding.inflate(layoutInflater, binding.keyList, false)
        // The header is added before the adapter is set and is not selectable, so it stays above
        // the keys as a fixed row.
        binding.keyList.addHeaderView(headerBinding.root, null, false)
        binding.keyList.adapter = keychainAdapter
        // The id read here throws if the launching intent lacks the extra, so only intents from
        // newIntent are expected.
        subscribeUi(binding, headerBinding, viewModel, intent.readKeychainId(), keychainAdapter)
        setContentView(binding.root)
    }

    private fun subscribeUi(binding: KeychainActivityBinding, headerBinding: KeychainListHeaderBinding, viewModel: KeychainViewModel, keychainId: String, keychainAdapter: KeychainAdapter) {
        viewModel.loadKeychain(keychainId)
        // A click anywhere on the header opens the security level screen for the same keychain id.
        headerBinding.rootLayout.setOnClickListener {
            startActivity(SecurityLevelActivity.newIntent(this@KeychainActivity, keychainId))
        }
        // The observer follows this activity's lifecycle; Loading and NotFound leave the header
        // and list as they are.
        viewModel.state.observe(this, Observer { state ->
            when (state) {
                is KeychainState.Displaying -> {
                    headerBinding.setAccessStart(state.keychain.startDate)
                    headerBinding.setAccessExpiration(state.keychain.expirationDate)
                    keychainAdapter.addAll(state.doors)
                    keychainAdapter.notifyDataSetChanged()
                }
                else -> Unit
            }
        })
    }

    companion object {

        /**
         * Must use the same extra key as newIntent; the !! throws a NullPointerException when the
         * extra is missing.
         */
        private fun Intent.readKeychainId(): String = getStringExtra("keychain_id")!!

        fun newIntent(context: Context, keychainId: String): Intent =
                Intent(context, KeychainActivity::class.java).putExtra("keychain_id", keychainId)

        @JvmStatic
        fun showDateTime(view: TextView, date: Date?) {
            // A null date leaves the view's current text unchanged.
            if (date != null) {
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Stockholm"))
                calendar.time = date
                // Hours and minutes are zero-padded to two digits, so 9:05 becomes "09:05";
                // Locale.ENGLISH keeps the digits ASCII.
                val time = String.format(Locale.ENGLISH, "%1\$02d:%2\$02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                // The date part uses the device's short date format for its locale, in the same zone.
                val dateText = DateFormat.getDateFormat(view.context.applicationContext).apply { timeZone = calendar.timeZone }.format(date)
                view.text = "$dateText $time"
            }
        }

    }
}
