/*
 * Base for a request: subclasses supply the messages to send, turn each reply's bytes into a
 * Response and judge completion from responses, which addResponse appends to.
 */
package app.bluetooth.session

import co.ixnovik.ixnovik.common.packet.Message

abstract class ProtocolRequest {

  /**
   * List of responses received for this request.
   */
  val responses : MutableList<EitherConnectResponse> = mutableListOf()

  abstract fun getMessages(): List<Message>
  abstract fun isComplete(): Boolean

  abstract fun parseResponse(data: ByteArray): ConnectResult.Response

  fun addResponse(response: EitherConnectResponse) {
    responses.add(response)
  }

}
