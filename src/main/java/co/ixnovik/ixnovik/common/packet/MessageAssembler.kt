/*
 * Rebuilds Messages from incoming Packets and keeps an unfinished message in buffer between calls.
 * feed copies payload bytes until remainingLength reaches zero, then emits a Message. If the
 * packet still has bytes left, they are wrapped as a new first packet and the loop runs again.
 * Each call returns the messages it completed and keeps any partial one for the next call.
 */
package co.ixnovik.ixnovik.common.packet

import co.ixnovik.ixnovik.common.ByteAccumulator
import co.ixnovik.ixnovik.common.bytes.splitAt

class MessageAssembler {

    private val buffer = ByteAccumulator()
    private var remainingLength : Int = 0
    private val messages = mutableListOf<Message>()

    fun feed(packet: Packet): List<Message> {

        var currentPacket = packet

        while (true) {

            if (currentPacket.isFirstPacket) {
                // messageLength is the frame's length byte, which counts payload plus two, so the
                // full frame is four bytes longer: 12 gives 16.
                this.remainingLength = currentPacket.messageLength + 4
            }

            // if we get a first packet while we are not empty, that means we received a packet before
            if (currentPacket.isFirstPacket && buffer.size() > 0) {
                // State is cleared before throwing, so the next first packet starts from an empty
                // buffer.
                buffer.clear()
                messages.clear()
                throw IllegalStateException("Received first packet while trying to assemble previous packets")
            }

            // there should be a initial packet if not
            if (!currentPacket.isFirstPacket && buffer.size() == 0L) {
                throw IllegalStateException("Received non start packet without any data")
            }

            // One packet can hold the end of one message and the start of the next, so only
            // remainingLength bytes go to the current message.
            val bytesToRead = minOf(remainingLength, currentPacket.payload.size)
            val (currentBytes, restOfBytes) = currentPacket.payload.toList()
                    .splitAt(bytesToRead)

            remainingLength -= currentBytes.size

            buffer.appendAll(currentBytes)

            if (remainingLength == 0) {
                messages.add(Message(buffer.toByteArray()))
                buffer.clear()
            }

            if (restOfBytes.isEmpty()) {

                val result = messages.toList()
                messages.clear()
                return result
            }

            // Leftover bytes exist only after remainingLength reached zero, so they begin a new
            // frame whose first byte is its length.
            currentPacket = Packet.createFirst(restOfBytes.toByteArray())
        }
    }
}
