/*
 * Wraps a raw byte array as a BinaryMessage subtype and adds no members of its own.
 */
package co.ixnovik.ixnovik.common

class Instruction(message: ByteArray) : BinaryMessage(message)
