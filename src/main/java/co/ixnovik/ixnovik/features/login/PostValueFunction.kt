/*
 * Wraps a MutableLiveData as a function of LoginResult; each invoke posts the value with
 * postValue.
 */
package co.ixnovik.ixnovik.features.login

import androidx.lifecycle.MutableLiveData
import app.branch.LoginResult

internal class PostValueFunction(private val liveData: MutableLiveData<LoginResult>) : Function1<LoginResult, Unit> {
    fun postSignInParams(params: LoginResult) {
        liveData.postValue(params)
    }

    override fun invoke(params: LoginResult) {
        postSignInParams(params)
    }
}
