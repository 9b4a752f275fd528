/*
 * Checks Message, Packet, Packetizer and MessageAssembler together. Message.frame wraps a payload
 * and Packetizer.split cuts it into packets. Each packet's raw bytes go back through Packet.parse,
 * and MessageAssembler.feed rebuilds messages whose CRC isValid checks. The tests cover a split
 * and rebuild, corruption, two messages in one packet, a continuation with no start, and recovery
 * after a lost packet.
 */
package co.ixnovik.ixnovik.common.packet

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The packet codec as the app and the lock use it: frame, split, reassemble, check the CRC. */
class PacketCodecTest {

    /**
     * 40 bytes following the pattern it*7+3, so any shifted or lost byte changes the data.
     */
    private val payload = ByteArray(40) { (it * 7 + 3).toByte() }

    /**
     * Each packet is rebuilt from its raw bytes before feeding, as received bytes would be, and
     * every returned message is collected in order.
     */
    private fun feedAll(assembler: MessageAssembler, packets: List<Packet>): List<Message> =
        packets.flatMap { assembler.feed(Packet.parse(it.raw)!!) }

    @Test
    fun messageSplitIntoPacketsIsReassembledWithValidCrc() {
        val message = Message.frame(payload)
        val packets = Packetizer.split(message, 5)
        // The 40-byte payload with its framing comes to three packets, none over 20 raw bytes.
        assertEquals(3, packets.size)
        assertTrue(packets.all { it.raw.size <= 20 })

        val messages = feedAll(MessageAssembler(), packets)

        assertEquals(1, messages.size)
        assertArrayEquals(message.data, messages[0].data)
        assertTrue(messages[0].isValid())
        // The payload sits at offset 4 of the framed data.
        assertArrayEquals(payload, messages[0].data.copyOfRange(4, 4 + payload.size))
    }

    @Test
    fun corruptedMessageIsRefused() {
        val data = Message.frame(payload).data.copyOf()
        // Flipping the lowest bit of one byte must break the CRC check; a one-byte message is
        // refused as well.
        data[10] = (data[10].toInt() xor 0x01).toByte()
        assertFalse(Message(data).isValid())
        assertFalse(Message(byteArrayOf(0x01)).isValid())
    }

    @Test
    fun twoMessagesInOneNotificationAreBothReturned() {
        val first = Message.frame(byteArrayOf(1, 2, 3))
        val second = Message.frame(byteArrayOf(4, 5))
        // Both framed messages go into one packet's data, as a single notification carrying two
        // messages.
        val notification = Packet.create(true, 0, 0, first.data + second.data)

        val messages = MessageAssembler().feed(Packet.parse(notification.raw)!!)

        assertEquals(2, messages.size)
        assertArrayEquals(first.data, messages[0].data)
        assertArrayEquals(second.data, messages[1].data)
        assertTrue(messages.all { it.isValid() })
    }

    @Test(expected = IllegalStateException::class)
    fun continuationWithoutStartIsRejected() {
        val packets = Packetizer.split(Message.frame(payload), 0)
        // packets[1] is a continuation, and feeding it to a fresh assembler must throw
        // IllegalStateException.
        MessageAssembler().feed(Packet.parse(packets[1].raw)!!)
    }

    @Test
    fun aMessageAfterALostPacketIsStillReassembled() {
        val assembler = MessageAssembler()
        val lost = Packetizer.split(Message.frame(payload), 1)
        assembler.feed(Packet.parse(lost[0].raw)!!)
        val next = Packetizer.split(Message.frame(payload), 2)
        // A new start while a message is unfinished fails once; after that, feeding the whole new
        // message from its first packet yields it.
        assertTrue(runCatching { assembler.feed(Packet.parse(next[0].raw)!!) }.isFailure)

        val messages = feedAll(assembler, next)

        assertEquals(1, messages.size)
        assertTrue(messages[0].isValid())
    }
}
