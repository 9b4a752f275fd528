package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

object AppScope : ScopeProvider {
    override val scope: CoroutineDispatcher

    /**
     * scope is assigned once, on first access of this object, after Dispatchers.Main runs.
     */
    init {
        Dispatchers.Main
        scope = Dispatchers.IO
    }
}
