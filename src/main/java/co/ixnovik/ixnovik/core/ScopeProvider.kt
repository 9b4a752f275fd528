/*
 * Exposes a coroutine dispatcher, named scope, for callers to switch context.
 */
package co.ixnovik.ixnovik.core

import kotlinx.coroutines.CoroutineDispatcher

interface ScopeProvider {
    val scope: CoroutineDispatcher
}
