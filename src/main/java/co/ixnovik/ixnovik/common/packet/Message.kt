/*
 * Builds checksummed message frames and checks received ones. frame writes a length byte and a
 * zero byte, then two more zero bytes and the payload. It appends a Crc16 value, which starts from
 * the header and is then updated with the rest, low byte first. isValid computes Crc16 over every
 * byte but the last two and compares the result with those two bytes. fromEncrypted puts the byte
 * 0x0A before the payload and then frames it.
 */
package co.ixnovik.ixnovik.common.packet

import co.ixnovik.ixnovik.common.ByteAccumulator
import co.ixnovik.ixnovik.common.Crc16
import co.ixnovik.ixnovik.common.bytes.toHexString

class Message(val data: ByteArray) {

    fun isValid() : Boolean {

        if(data.size < 2) {
            return false
        }

        // The last two bytes are the stored checksum, so they are left out of the computation.
        val crcValue = Crc16.compute(data, 0, data.size - 2)

        val byte0 = data[data.size-2].toUByte().toInt()
        val byte1 = data[data.size-1].toUByte().toInt()

        // The stored value is little-endian, so trailing bytes 0x34, 0x12 compare as 0x1234.
        return crcValue == (byte1 shl 8) + byte0
    }

    override fun toString(): String {
        return "Message(data=${data.toHexString()})"
    }

    companion object {
        fun frame(payload: ByteArray): Message {

            // header (2 bytes)
            val length = (payload.size + 2).toByte()
            val reserved: Byte = 0x00
            // The length byte counts the payload plus two and is truncated by toByte. A 10-byte
            // payload gives 12, and the whole frame is 2 + 2 + 10 + 2 = 16 bytes.
            val header = byteArrayOf(length, reserved)

            val crcValue = Crc16.compute(header, 0, 2)

            // update with 2 reserved bytes and payload
            val reservedPrefix = byteArrayOf(0x00, 0x00)
            val updateBytes = reservedPrefix + payload

            val finalValue = Crc16.update(crcValue, updateBytes, 0, updateBytes.size)

            val accumulator = ByteAccumulator()
            accumulator.appendBytes(header)
            accumulator.appendBytes(updateBytes)

            // LSB first
            accumulator.appendByte(finalValue and 0xFF)

            // MSB second
            accumulator.appendByte((finalValue shr 8) and 0xFF)

            return Message(accumulator.toByteArray())
        }

        fun fromEncrypted(encryptedPayload: ByteArray) : Message {
            val packetBytes = byteArrayOf(0x0A) + encryptedPayload
            return frame(packetBytes)
        }
    }
}
