/*
 * Models a transport packet as one head byte followed by a payload. The head holds a first flag in
 * bit 7, a rolling number in bits 5–6 and an index in bits 0–4. create packs these fields, and
 * parse reads them back from received bytes. parse marks a packet as first only if bit 7 is set
 * and bytes 2 to 4 are zero, so the payload must open a frame. messageLength is the frame's length
 * byte for such a packet and -1 for any other.
 */
package co.ixnovik.ixnovik.common.packet

import co.ixnovik.ixnovik.common.ByteAccumulator
import co.ixnovik.ixnovik.common.bytes.toHexString

class Packet private constructor(val isFirstPacket: Boolean, val raw: ByteArray, val messageLength: Int, private val rollingNumber: Int, packetNumber: Int) {

    /**
     * The payload is everything after the head byte.
     */
    val payload: ByteArray = raw.sliceArray(1 until raw.size)

    override fun toString(): String {

        return """
        Packet(
          isFirstPacket=${isFirstPacket},
          raw=${raw.toHexString()},
          messageLength=${messageLength},
          rollingMessageNumber=${rollingNumber},
          payload=${this.payload.toHexString()})
    """.trimIndent()
    }

    companion object {

        private fun checkHeader(bytes: ByteArray): Boolean {

            if (bytes.size < 5)
                return false

            val isFirst = bytes[0].toInt() and 0x80 == 0x80

            // Bytes 2 to 4 hold the frame's reserved byte and the two zero bytes that
            // Message.frame writes, so requiring zeros there marks the start of a frame.
            val nullBytes = bytes.slice(IntRange(2, 4)).all { b -> b == 0.toByte() }

            return isFirst && nullBytes
        }

        private fun readMessageLength(bytes: ByteArray): Int {
            return if (checkHeader(bytes)) bytes[1].toUByte().toInt() else -1
        }

        private fun readLengthByte(bytes: ByteArray): Int {
            return bytes[0].toUByte().toInt()
        }

        fun create(isFirstPacket: Boolean, rollingNumber: Int, index: Int, payload: ByteArray): Packet {

            val firstBit = (if (isFirstPacket) 1.shl(7) else 0)
            // Only the low two bits of the rolling number survive: 5 shl 5 is 0xA0, and masking
            // with 0x60 leaves 0x20.
            val rollingBits = (rollingNumber.shl(5) and 0x60)
            val indexBits = (index and 0x1f)

            val head = firstBit or rollingBits or indexBits

            val accumulate = ByteAccumulator()
            accumulate.appendByte(head)
            accumulate.appendBytes(payload)

            val bytes = accumulate.toByteArray()

            // messageLength is read from the bytes just built, so it is -1 unless the first flag
            // is set and the payload begins with a length byte followed by three zeros.
            return Packet(isFirstPacket, bytes, readMessageLength(bytes), rollingNumber, indexBits)
        }

        fun createFirst(payload: ByteArray) : Packet {

            val head: Byte = (0x00).toByte()
            val bytes = byteArrayOf(head) + payload

            // payload[0] is read directly, so an empty payload throws. The zero head does not
            // matter because isFirstPacket is passed as true.
            val messageLength = readLengthByte(payload)

            return Packet(true, bytes, messageLength, 0, 0)
        }

        fun parse(bytes: ByteArray?): Packet? {

            // A head with no payload is rejected, as is null.
            if (bytes == null || bytes.size < 2)
                return null

            val isFirst = checkHeader(bytes)
            val messageLength = readMessageLength(bytes)
            val rollingNumber = (bytes[0].toUByte().toInt() and 0x60).shr(5)
            val packetNumber = bytes[0].toInt() and 0x1f

            return Packet(isFirst, bytes, messageLength, rollingNumber, packetNumber)
        }
    }
}
