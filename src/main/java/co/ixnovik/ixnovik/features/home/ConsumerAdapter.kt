/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each accepted value to it.
 */
package co.ixnovik.ixnovik.features.home

import io.reactivex.functions.Consumer

internal class ConsumerAdapter<T : Any>(private val handler: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        handler(t)
    }

}
