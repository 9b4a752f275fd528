package co.ixnovik.ixnovik.features.login

import k.b.c0.f_2

/**
 * Bridges a Kotlin lambda to f_2 by forwarding every j call to it.
 */
internal class FunctionConsumer<T>(private val action: (T) -> Unit) : f_2<T> {
    override fun j(o: T) {
        action(o)
    }
}
