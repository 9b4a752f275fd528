/*
 * Collects bytes singly or in batches into a growable list, then exports them as an array, as hex
 * text or as a count.
 */
package co.ixnovik.ixnovik.common

import co.ixnovik.ixnovik.common.bytes.toHexString

class ByteAccumulator {
    private val bytes = mutableListOf<Byte>()

    fun clear() {
        bytes.clear()
    }

    fun size(): Long {
        return bytes.size.toLong()
    }

    fun toByteArray(): ByteArray {
        return bytes.toByteArray()
    }

    fun appendAll(values: List<Byte>) {
        bytes.addAll(values)
    }

    fun appendBytes(values: ByteArray) {
        bytes.addAll(values.toList())
    }

    /**
     * Keeps only the low eight bits, so appendByte(0x1FF) stores 0xFF (-1).
     */
    fun appendByte(value: Int) {
        bytes.add(value.toByte())
    }

    override fun toString(): String {
        return bytes.toByteArray().toHexString()
    }
}
