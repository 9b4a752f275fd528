/*
 * Builds time-synchronisation messages from a received message, the user id and a timestamp, then
 * encrypts each one with the hardware key; one response ends the exchange and is read as a byte
 * status.
 */
package app.bluetooth.session

import co.ixnovik.ixnovik.common.ReceivedMessage
import co.ixnovik.ixnovik.common.packet.Message
import co.ixnovik.ixnovik.protocol.DeviceProtocol
import java.util.Date

class TimeSyncInstruction(
    private val instruction: ReceivedMessage,
    private val userId: String,
    private val timestamp: Date,
    private val hardwareKey: ByteArray
) : ProtocolRequest() {
    override fun getMessages(): List<Message> {
        // One byte per character, from the low 8 bits of its code; for example "ab" becomes 0x61
        // 0x62.
        val userIdBytes = userId.map { it.toByte() }.toByteArray()
        val payloads = DeviceProtocol.getTimeInstructionMessages(
            instruction.message,
            userIdBytes,
            timestamp.time
        )
        // Each payload is encrypted on its own, so the message count equals the payload count.
        return payloads.map { payload ->
            Message.fromEncrypted(PayloadCipher.encrypt(payload, hardwareKey))
        }
    }

    override fun isComplete(): Boolean = responses.size == 1

    override fun parseResponse(data: ByteArray): ConnectResult.Response =
        ConnectResult.Response.ByteStatusResponse(data)
}
