/*
 * Wraps a Kotlin lambda as an RxJava Function, returning the lambda's result for each input.
 */
package app.domain.interactor

import io.reactivex.functions.Function

internal class LambdaFunction(private val action: (Any?) -> Any?) : Function<Any?, Any?> {

    override fun apply(t: Any): Any? = action(t)
}
