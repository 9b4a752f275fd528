/*
 * Loads a keychain and exposes as LiveData which entries of a day's level list are above zero.
 * refreshHourly does nothing until loadKeychain has succeeded, because the state flag stays
 * Unselected and the lateinit fields stay unset until then.
 */
package co.ixnovik.ixnovik.features.securitylevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.keychain.data.KeychainRepository
import app.keychain.Keychain

import co.ixnovik.ixnovik.features.home.BaseViewModel

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.launch

class SecurityLevelViewModel(private val keychainRepository: KeychainRepository) :
    BaseViewModel() {

    private lateinit var keychain: Keychain
    private lateinit var securityLevel: SecurityLevels
    private val viewState = MutableLiveData(SecurityLevelView())
    val state: LiveData<SecurityLevelView> = viewState
    private var keychainState: KeychainState = KeychainState.Unselected

    fun refreshHourly(isoDayOfWeek: Int) {
        // Guards the lateinit securityLevel, which is assigned only after a keychain loads;
        // reading it earlier would throw.
        if (keychainState == KeychainState.Unselected) return
        val hourly = securityLevel.levelFor(isoDayOfWeek).map { it > 0 }
        viewState.value = viewState.value?.copy(hourly = hourly)
    }

    fun loadKeychain(keychainId: String) {
        scope.launch {
            // A missing keychain leaves everything unchanged. securityLevel is assigned before
            // keychainState becomes Selected, as the guard in refreshHourly needs. The first view
            // shows today's levels, and postValue accepts calls from any thread.
            keychainRepository.findById(keychainId).await()?.let {
                keychain = it
                securityLevel = SecurityLevels(it.securityLevel)
                keychainState = KeychainState.Selected
                viewState.postValue(
                    viewState.value?.copy(hourly = securityLevel.getCurrentLevel().map { it > 0 })
                )
            }
        }
    }
}
