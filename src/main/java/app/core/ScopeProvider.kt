/*
 * Supplies the coroutine dispatcher that callers run their work on.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher

interface ScopeProvider {
    val scope: CoroutineDispatcher
}
