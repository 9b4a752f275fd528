/*
 * Base class that wraps a raw byte array as a binary message.
 */
package co.ixnovik.ixnovik.common

abstract class BinaryMessage(val message: ByteArray)
