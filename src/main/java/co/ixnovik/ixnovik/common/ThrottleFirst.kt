package co.ixnovik.ixnovik.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * Passes through the first value and drops subsequent values for the given window.
 */
fun <T> Flow<T>.throttleFirst(windowMillis: Long): Flow<T> {
    return flow {
        // Starting at zero lets the first value through.
        var lastEmitTime: Long = 0

        this@throttleFirst.collect {
            val now = System.currentTimeMillis()
            // The window counts from the last emitted value, so dropped values don't extend it. A
            // value exactly windowMillis later is still dropped.
            if (now - lastEmitTime > windowMillis) {
                lastEmitTime = now
                emit(it)
            }
        }
    }
}
