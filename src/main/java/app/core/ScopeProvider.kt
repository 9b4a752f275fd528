package app.core

import kotlinx.coroutines.d0

/**
 * Lets callers take a shared scope without depending on AppScope itself.
 */
interface ScopeProvider {
    val scope: d0
}
