/*
 * A ProtocolRequest whose messages are DeviceProtocol's dummy messages for dummyType, each framed;
 * replies are wrapped unparsed as EmptyResponse.
 */
package app.bluetooth.session

import co.ixnovik.ixnovik.common.packet.Message
import co.ixnovik.ixnovik.protocol.DeviceProtocol

class DummyProtocolRequest(private val dummyType: Int) : ProtocolRequest() {

    override fun getMessages(): List<Message> {
        return DeviceProtocol.getDummyMessages(dummyType).map { Message.frame(it) }
    }

    override fun isComplete(): Boolean {
        // Complete only while exactly one response is stored, so a second addResponse makes this
        // false again.
        return responses.size == 1
    }

    override fun parseResponse(data: ByteArray): ConnectResult.Response {
        return ConnectResult.Response.EmptyResponse(data)
    }

}
