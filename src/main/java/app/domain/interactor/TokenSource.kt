/*
 * Declares a source of String tokens that collectors receive as a Flow.
 */
package app.domain.interactor

import kotlinx.coroutines.flow.Flow

interface TokenSource {
    val tokens: Flow<String>
}
