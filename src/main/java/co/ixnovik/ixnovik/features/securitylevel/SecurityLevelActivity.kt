/*
 * Binds SecurityLevelViewModel to the layout and loads the keychain named by the keychain_id
 * extra. Each weekday picked in the spinner recomputes the hourly cells for that day. Spinner
 * positions 0 to 6 map to ISO days 1 to 7 by adding one. The initial selection uses the reverse
 * mapping.
 */
package co.ixnovik.ixnovik.features.securitylevel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.SecurityLevelActivityBinding
import app.util.DayOfWeekHelper
import co.ixnovik.ixnovik.R
import co.ixnovik.ixnovik.core.di.CoreScope
import javax.inject.Inject

/**
 * A keychain's security level: 24 hour cells of the weekday picked in the spinner, green where a
 * level is set and red where none is. Opens on today.
 */
class SecurityLevelActivity : AppCompatActivity(), CoreScope {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        fun newIntent(context: Context, keychainId: String): Intent =
            Intent(context, SecurityLevelActivity::class.java).putExtra("keychain_id", keychainId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[SecurityLevelViewModel::class.java]
        val binding = SecurityLevelActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Monday first, so position + 1 is the ISO day that SecurityLevels.levelFor takes.
        binding.levelSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.days_of_week))
        // Example: on a Wednesday getIsoDayOfWeek() is 3, so position 2 is selected.
        binding.levelSpinner.setSelection(DayOfWeekHelper.getIsoDayOfWeek() - 1)
        binding.levelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Example: position 4 asks for ISO day 5, Friday.
                viewModel.refreshHourly(position + 1)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        // newIntent always puts this extra; an intent without it fails here with a
        // NullPointerException from the !!.
        viewModel.loadKeychain(intent.getStringExtra("keychain_id")!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled above closes this activity instead of navigating to a parent
        // screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
