/*
 * Builds the protocol's schedule-instruction messages and encrypts each one separately with the
 * hardware key before sending.
 */
package app.bluetooth.session

import co.ixnovik.ixnovik.common.Instruction
import co.ixnovik.ixnovik.common.packet.Message
import co.ixnovik.ixnovik.protocol.DeviceProtocol

class EncryptedInstruction(
    private val instruction: Instruction,
    private val hardwareKey: ByteArray
) : ProtocolRequest() {
    /**
     * One encrypted Message per protocol packet, in the order DeviceProtocol returns them.
     */
    override fun getMessages(): List<Message> =
            DeviceProtocol.getScheduleInstructionMessages(instruction.message).map {
                Message.fromEncrypted(PayloadCipher.encrypt(it, hardwareKey))
            }

    /**
     * Complete after one response, however many messages were sent.
     */
    override fun isComplete(): Boolean = responses.size == 1

    override fun parseResponse(data: ByteArray): ConnectResult.Response =
        ConnectResult.Response.ByteStatusResponse(data)
}
