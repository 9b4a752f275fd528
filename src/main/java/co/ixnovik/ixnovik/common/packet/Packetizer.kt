/*
 * Splits a message frame into packets of at most 19 bytes each. Indexes count down, so the last
 * packet has index 0, and only the first packet is flagged as first. For example, 40 bytes give
 * three packets of 19, 19 and 2 bytes with indexes 2, 1 and 0.
 */
package co.ixnovik.ixnovik.common.packet

import kotlin.math.ceil

object Packetizer {

    fun split(message: Message, rollingNumber: Int): List<Packet> {
        val numberOfPackets = ceil((message.data.size.toFloat() / 19f)).toInt()
        val rolling = rollingNumber % 4

        val packetNumbers = (numberOfPackets - 1).downTo(0)

        return message.data.toList().chunked(19).zip(packetNumbers).mapIndexed { index, data ->
            val (bytes, packetNumber) = data
            val isFirst = index == 0
            val packet = Packet.create(isFirst, rolling, packetNumber, bytes.toByteArray())
            packet
        }
    }
}
