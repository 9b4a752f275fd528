/*
 * Runs a side-effect consumer on the value of each Right item, passing every item downstream
 * unchanged and skipping Left.
 */
package app.util

import arrow.core.Either
import io.reactivex.Observable

fun <L, R> Observable<Either<L, R>>.doOnNextRight(consumer: (R) -> Unit): Observable<Either<L, R>> {
    return doOnNext {
        if (it is Either.Right) {
            consumer(it.b)
        }
    }
}
