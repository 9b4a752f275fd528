/*
 * Models the successful outcomes DeviceConnection emits: ready, disconnected while no request is
 * pending, or a response frame whose status code is either decoded from its payload or given by
 * whoever creates it.
 */
package app.bluetooth.session

import co.ixnovik.ixnovik.common.bytes.toHexString
import co.ixnovik.ixnovik.data.entity.StatusCode
import co.ixnovik.ixnovik.protocol.DeviceProtocol

sealed class ConnectResult {

    object Ready : ConnectResult()
    object Disconnected : ConnectResult()


    sealed class Response(val data: ByteArray) : ConnectResult() {
        /**
         * Drops 4 leading and 2 trailing bytes, so a 10-byte frame gives payload indices 4 to 7,
         * and a frame of 6 bytes or fewer gives an empty payload.
         */
        val payload = data.sliceArray(4 until data.size - 2)
        abstract val statusCode: StatusCode

        class AckResponse(data: ByteArray) : Response(data) {
            /**
             * Superclass properties initialize first, so payload is already set when this decodes
             * it; any message type other than the delegate ack becomes DEVICE_ACK_FAILED.
             */
            override val statusCode: StatusCode =
                if (DeviceProtocol.getMessageType(payload) == DeviceProtocol.MessageType.DeviceDelegateAck) {
                    DeviceProtocol.getStatusCode(payload)
                } else {
                    StatusCode.DEVICE_ACK_FAILED
                }
        }

        class EmptyResponse(
            data: ByteArray = byteArrayOf(
                0,
                0,
                0,
                0,
                0
            ), override val statusCode: StatusCode = StatusCode.OK
        ) : Response(data)

        class ByteStatusResponse(data: ByteArray) : Response(data) {
            override val statusCode: StatusCode =
                when (payload.getOrNull(1)?.toInt()) {
                    0x00 -> StatusCode.OK
                    0x01 -> StatusCode.REMOTE_REQUEST_INVALID_CRC
                    0x02 -> StatusCode.REMOTE_REQUEST_INVALID_REQUEST
                    0x03 -> StatusCode.REMOTE_REQUEST_COULD_NOT_EXECUTE
                    else -> StatusCode.UNKNOWN_ERROR
                }
        }

        class CodedResponse(data: ByteArray, override val statusCode: StatusCode = StatusCode.OK) :
            Response(data)

        override fun toString(): String {
            return "ConnectSuccess.Response(statusCode=$statusCode, data=${data.toHexString()})"
        }

        companion object
    }
}
