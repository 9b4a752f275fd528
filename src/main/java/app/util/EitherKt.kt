/*
 * Helpers that branch on an arrow Either. Right goes to the success lambda and Left to failure.
 * fold returns the chosen lambda's result, while on returns nothing and ignores Left by default.
 */
package app.util

import arrow.core.Either
import co.ixnovik.ixnovik.common.ignore

fun <A, B, C> Either<A, B>.fold(
    success: (B) -> C,
    failure: (A) -> C
): C {
    return when (this) {
        is Either.Right -> success(this.b)
        is Either.Left -> failure(this.a)
    }
}

fun <A, B> Either<A, B>.on(
    success: (B) -> Unit,
    failure: (A) -> Unit = ::ignore
) {
    return when (this) {
        is Either.Right -> success(this.b)
        is Either.Left -> failure(this.a)
    }
}
