/*
 * Exposes home-screen state as LiveData, fed mostly from coroutines launched on the base scope.
 * From construction on, it listens for logout events, turns the beacon preference off and posts a
 * one-shot refresh. checkFeatures mirrors the user's permissions flow. checkReferrer reports when
 * a non-user referrer arrives while a different email is signed in. verifyTermsOfService refreshes
 * the user and publishes it, at most about once a minute after a success.
 */
package co.ixnovik.ixnovik.features.home

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.interactor.Logout
import app.domain.interactor.LogoutEvents
import app.user.UserRepository
import co.ixnovik.ixnovik.common.OneShot
import co.ixnovik.ixnovik.common.User
import co.ixnovik.ixnovik.common.UserPermissions
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher
import co.ixnovik.ixnovik.navigation.IntentReferrer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class MainViewModel(
    private val diagnosticDispatcher: DiagnosticDispatcher,
    private val sharedPreferences: SharedPreferences,
    private val userRepository: UserRepository,
    private val logout: Logout,
    private val logoutListener: LogoutEvents,
) : BaseViewModel() {
    /**
     * Epoch milliseconds of the last successful refresh. A value of 0 lets the first
     * verifyTermsOfService call proceed.
     */
    private var lastTermsCheck: Long = 0
    private val refreshEventsMutable: MutableLiveData<OneShot<Any>> =
        MutableLiveData<OneShot<Any>>()
    val refreshEvents: LiveData<OneShot<Any>> = refreshEventsMutable

    private val referrerEventsMutable: MutableLiveData<SignedInAs> = MutableLiveData<SignedInAs>()
    val referrerEvents: LiveData<SignedInAs> = referrerEventsMutable

    private val userFeaturesMutable: MutableLiveData<UserPermissions> =
        MutableLiveData<UserPermissions>()
    val userFeatures: LiveData<UserPermissions> = userFeaturesMutable

    private fun writeBeaconPrefOff() {
        sharedPreferences.edit()
            .putBoolean("pref_use_beacon", false)
            .apply()
    }

    private val termsOfServiceMutable: MutableLiveData<User> = MutableLiveData<User>()
    val termsOfService: LiveData<User> = termsOfServiceMutable


    init {
        scope.launch {
            // This collector runs for as long as scope does. The preference is written before the
            // refresh is posted, so observers reacting to the refresh already see it off.
            logoutListener.events.collect {
                writeBeaconPrefOff()
                refreshEventsMutable.postValue(OneShot(Any()))
            }
        }
    }

    /**
     * Each call launches another collector, so calling this twice posts every permissions update
     * twice.
     */
    fun checkFeatures() {
        scope.launch {
            userRepository.permissionsFlow.collect {
                userFeaturesMutable.postValue(it)
            }
        }
    }

    fun onAppShow() {
        diagnosticDispatcher.dispatchAppShow()
    }

    fun signOut() {
        scope.launch {
            logout.logout()
        }
    }

    fun checkReferrer(name: String?, referrer: IntentReferrer) {
        if (referrer == IntentReferrer.USER) {
            return
        }

        val currentUser = userRepository.currentUser
        val email = currentUser?.email

        // No event is sent when nobody with an email is signed in, or when the passed name already
        // equals that email.
        if (email == null || email == name) {
            return
        }

        // This uses setValue rather than postValue, so the method must be called on the main
        // thread.
        referrerEventsMutable.value = SignedInAs(email, referrer)
    }

    /**
     * Refreshes the current user and publishes it so the terms of service can be verified.
     */
    fun verifyTermsOfService() {
        // Skip if the user was refreshed successfully within the last 60 seconds
        if (lastTermsCheck + TimeUnit.SECONDS.toMillis(60) > System.currentTimeMillis()) {
            return
        }

        scope.launch {
            val currentUser = userRepository.refreshCurrentUser()
            if (currentUser != null) {
                // The stamp is set only after a non-null refresh, so a failed refresh allows an
                // immediate retry. Calls made before a refresh completes each launch their own
                // refresh. Example: stamped at 1,000,000 ms, later calls return early until the
                // clock reaches 1,060,000 ms.
                lastTermsCheck = System.currentTimeMillis()
                termsOfServiceMutable.postValue(currentUser)
            }
        }
    }
}
