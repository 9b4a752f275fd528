/*
 * Loads a keychain and then its keys in a coroutine on the base view model's scope. It publishes
 * each outcome as a KeychainState through read-only LiveData.
 */
package co.ixnovik.ixnovik.features.keychain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.key.KeyRepository
import app.keychain.data.KeychainRepository
import co.ixnovik.ixnovik.features.home.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class KeychainViewModel(private val keychainRepository: KeychainRepository, private val keyRepository: KeyRepository) : BaseViewModel() {

    /**
     * The state starts as Loading, so an observer sees that value before any lookup finishes.
     */
    private val mutableState: MutableLiveData<KeychainState> = MutableLiveData(KeychainState.Loading)
    val state: LiveData<KeychainState> = mutableState

    fun loadKeychain(keychainId: String) {
        scope.launch {
            val keychain = keychainRepository.findById(keychainId).await()
            // A missing keychain ends the load with NotFound, and the keys are never queried.
            if (keychain == null) {
                mutableState.value = KeychainState.NotFound
                return@launch
            }
            val keys = keyRepository.findByKeychainId(keychainId).await()
            // Keys are sorted by name in ascending order before they are published together with
            // their keychain.
            mutableState.value = KeychainState.Displaying(keychain, keys.sortedBy { it.name })
        }
    }

}
