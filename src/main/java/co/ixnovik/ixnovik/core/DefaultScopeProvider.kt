package co.ixnovik.ixnovik.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultScopeProvider : ScopeProvider {

    override val scope: CoroutineDispatcher = Dispatchers.IO

    init {
        // Second dispatcher is read but not kept
        Dispatchers.Main
    }
}
