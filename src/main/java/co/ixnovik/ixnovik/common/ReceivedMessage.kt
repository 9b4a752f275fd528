/*
 * Concrete binary message type returned by MessageChannel.receive.
 */
package co.ixnovik.ixnovik.common

class ReceivedMessage(message: ByteArray): BinaryMessage(message)
