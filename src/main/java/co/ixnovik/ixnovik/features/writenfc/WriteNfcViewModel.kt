/*
 * Looks up the event configurations tied to a BLE name and publishes the outcome through three
 * LiveData fields for a screen to observe. checkBleName raises loading, folds the service result
 * into a BleResult, then clears loading and posts the result and association text. reset cancels
 * any running lookup and clears loading and the result.
 */
package co.ixnovik.ixnovik.features.writenfc

import androidx.lifecycle.MutableLiveData
import app.installer.InstallerService
import app.util.fold
import co.ixnovik.ixnovik.common.Outcome
import co.ixnovik.ixnovik.features.home.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WriteNfcViewModel(private val installerService: InstallerService): BaseViewModel() {
    private var lookupJob: Job? = null

    val bleResult = MutableLiveData<BleResult?>()
    val loading = MutableLiveData<Boolean>()
    val association = MutableLiveData<String>()

    fun checkBleName(bleName: String) {
        // Cancelling first means only the most recent name's lookup can post its values.
        lookupJob?.cancel()
        lookupJob = scope.launch {
            loading.value = true

            var association: String? = null

            // Success reports doors when there is at least one configuration and joins their
            // names; a missing domain shows as Not available.
            val bleResult = installerService.eventConfigsByBle(bleName).fold(success = {
                val domain = it.domain
                return@fold BleResult(bleName, it.eventConfigurations.isNotEmpty(), domain?.name ?: "Not available", it.eventConfigurations.joinToString { it.name })
            }, failure = {
                if (it is Outcome.Notice) {
                    // Only a Notice failure sets Not found; other failures and every success leave
                    // association null.
                    association = "Not found"
                    return@fold BleResult(bleName, false, "Not available", "")
                }
                return@fold BleResult(bleName, false, "Not available", "")
            })

            loading.value = false
            this@WriteNfcViewModel.bleResult.value = bleResult
            // A null association, as on success, is shown as Not associated.
            this@WriteNfcViewModel.association.value = association ?: "Not associated"
        }
    }

    fun reset() {
        lookupJob?.cancel()
        loading.value = false
        bleResult.value = null
    }
}
