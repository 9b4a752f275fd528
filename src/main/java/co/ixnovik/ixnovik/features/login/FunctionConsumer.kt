package co.ixnovik.ixnovik.features.login

import io.reactivex.functions.Consumer

/**
 * Bridges a Kotlin lambda to Consumer by forwarding every accept call to it.
 */
internal class FunctionConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(o: T) {
        action(o)
    }
}
