package app.core

import kotlinx.coroutines.b1
import kotlinx.coroutines.d0

object AppScope : ScopeProvider {
    override val scope: d0

    /**
     * scope is assigned once, on first access of this object, after b1.c() runs.
     */
    init {
        b1.c()
        scope = b1.b()
    }
}
