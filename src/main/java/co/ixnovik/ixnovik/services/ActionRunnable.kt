/*
 * Adapts a Kotlin lambda to RxJava's Action interface by invoking it.
 */
package co.ixnovik.ixnovik.services

import io.reactivex.functions.Action

internal class ActionRunnable(private val action: () -> Unit) : Action {
    override fun run() = action()
}
