/*
 * Exposes logout completion events as both a coroutine Flow and a Flowable.
 */
package app.domain.interactor

import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

interface LogoutEvents {
    val events: Flow<Any>
    val rxEvents: Flowable<Any>
}
