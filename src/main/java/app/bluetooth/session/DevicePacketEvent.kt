/*
 * Sends one framed message built from the keychain payload, and treats the request as complete
 * after exactly one response, parsed as an acknowledgement.
 */
package app.bluetooth.session

import app.access.KeychainAccess
import co.ixnovik.ixnovik.common.packet.Message

internal class DevicePacketEvent(private val deviceEvent: KeychainAccess) : ProtocolRequest() {

    override fun getMessages() = listOf(Message.frame(deviceEvent.buildPayload(true)))

    override fun isComplete(): Boolean {
        return responses.size == 1
    }

    override fun parseResponse(data: ByteArray): ConnectResult.Response = ConnectResult.Response.AckResponse(data)
}
