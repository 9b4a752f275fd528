/*
 * Request that wraps a raw byte payload in a HardwarePayload, CBOR-encodes it and sends it as a
 * single length-prefixed message.
 */
package app.bluetooth.session

import co.ixnovik.ixnovik.common.packet.Message
import app.client.core.util.toBytes

class CloudInstruction(private val payload: ByteArray) : ProtocolRequest() {
    override fun getMessages(): List<Message> {
        val payload = HardwarePayload(4, this.payload)
        val content = payload.toCbor()

        // The payload is prefixed with its length
        return listOf(Message(content.size.toUInt().toBytes() + content))
    }

    /**
     * The request finishes once exactly one response has been recorded.
     */
    override fun isComplete(): Boolean = responses.size == 1

    /**
     * Every response is wrapped as raw coded bytes, without parsing.
     */
    override fun parseResponse(data: ByteArray): ConnectResult.Response =
        ConnectResult.Response.CodedResponse(data)
}
