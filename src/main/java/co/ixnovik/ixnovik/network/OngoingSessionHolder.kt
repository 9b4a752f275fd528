/*
 * Lets a caller register an in-progress session change and observe session events.
 */
package co.ixnovik.ixnovik.network

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

interface OngoingSessionHolder {
    fun setOngoingSession(ongoingSessionChange: Deferred<*>)
    val sessionEvents: Flow<Any>
}
