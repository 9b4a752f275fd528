/*
 * Suspending channel that sends text and receives a binary message by preamble, possibly null.
 */
package co.ixnovik.ixnovik.common

interface MessageChannel {
    suspend fun send(message: String)
    suspend fun receive(preamble: String): ReceivedMessage?
}
