/*
 * Contract for converting a caught throwable into an Outcome, or rethrowing it.
 */
package co.ixnovik.ixnovik.network

import co.ixnovik.ixnovik.common.Outcome

interface ErrorMapper {
    fun mapThrowable(throwable: Throwable): Outcome
}
