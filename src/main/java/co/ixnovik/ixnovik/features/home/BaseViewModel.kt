/*
 * Gives each screen model a main-thread coroutine scope and a set of Rx subscriptions, both
 * cancelled together in onCleared.
 */
package co.ixnovik.ixnovik.features.home

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BaseViewModel : ViewModel() {

    private val job = SupervisorJob()
    protected val scope = CoroutineScope(Dispatchers.Main + job)

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        scope.cancel()
        disposables.dispose()
    }

    fun Disposable.addUntilCleared() {
        disposables.add(this)
    }

    /**
     * Without this name the JVM would see two addUntilCleared(Disposable) methods, since the
     * extension above compiles to the same signature.
     */
    @JvmName("addDisposable")
    fun addUntilCleared(disposable: Disposable) = disposable.addUntilCleared()

}
