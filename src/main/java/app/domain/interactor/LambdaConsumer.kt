/*
 * Wraps a Kotlin lambda as an RxJava Consumer, passing each accepted value to it.
 */
package app.domain.interactor

import io.reactivex.functions.Consumer

internal class LambdaConsumer(private val action: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) = action(t)
}
