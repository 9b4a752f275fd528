/*
 * Rebuilds frames split across notifications: the first chunk's 4-byte length field plus 4 gives
 * the total size, chunks accumulate until that size is reached exactly, and overshooting it
 * discards everything collected so far.
 */
package app.bluetooth.session

import co.ixnovik.ixnovik.common.bytes.parseAsUInt

class PacketReassembler {

    private var remaining = 0L
    private val buffer = mutableListOf<Byte>()
    private val headerLength = 4


    fun append(data: ByteArray): ByteArray? {
        if (remaining == 0L) {
            // A first chunk shorter than 4 bytes is dropped.
            if (data.size < headerLength) {
                return null
            }
            // For example, a length field of 30 means 34 bytes in total, so chunks of 20 and 14
            // complete the frame.
            remaining = data.sliceArray(0 until 4).parseAsUInt().toLong() + headerLength
        }
        buffer.addAll(data.toList())
        remaining -= data.size
        return when {
            remaining == 0L -> buffer.toByteArray().also { buffer.clear() }
            remaining < 0L -> {
                remaining = 0L
                buffer.clear()
                null
            }
            else -> null
        }
    }

}
