/*
 * Adapts a Kotlin lambda to RxJava's Consumer interface, forwarding each item.
 */
package co.ixnovik.ixnovik.services

import io.reactivex.functions.Consumer

internal class ConsumerAdapter<T>(private val consumer: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = consumer(t)
}
