/*
 * Builds the event log record for one batch of connection requests, in two steps. createLog takes
 * a pre-activity snapshot from the keychain, device info and headset state, with status false and
 * no results. completeLog then copies that snapshot with the batch outcome. Its startTime is
 * subtracted from clock.now(), so it must be in the same units as that clock. Each result, success
 * or failure, adds exactly one status code and one byte list.
 */
package app.data.eventlogs

import app.access.KeychainAccess
import app.bluetooth.session.ConnectFailure
import app.bluetooth.session.ConnectResult
import app.bluetooth.session.RequestBatch
import arrow.core.Either
import co.ixnovik.ixnovik.common.DeviceKind
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.data.entity.DeviceInfo
import co.ixnovik.ixnovik.data.entity.StatusCode
import java.util.Date

class EventLogBuilder(
    private val deviceInformation: DeviceInfo,
    private val bluetoothController: BluetoothController,
    private val clock: Clock,
    private val keychainAccess: KeychainAccess,
    private val trigger: DeviceKind,
    private val userId: String
) {

    /**
     * The status code list and the byte list are both built in result order, so index i of
     * statusCodes and of hardwareResponses describe the same request.
     */
    fun completeLog(
        partialLog: EventLog,
        startTime: Long,
        results: List<Either<ConnectFailure, ConnectResult.Response>>,
    ): EventLog {

        // The log counts as a success only if every result is Right with OK. For example,
        // [Right(OK), Left(Timeout)] gives false. An empty results list gives true, because all()
        // holds on an empty collection.
        val isSuccess = results.all { it is Either.Right && it.b.statusCode == StatusCode.OK }

        // Failures have no response, so mapStatusCode turns each one into a code.
        val responseCodes = results.map { result ->
            when (result) {
                is Either.Right -> result.b.statusCode
                is Either.Left -> mapStatusCode(result.a)
            }
        }

        // This is read once, before the mapping, so every response in the batch logs the same kind
        // of byte array.
        val extendedResponse = keychainAccess.hasExtendedResponse()

        // The device event decides which of the response byte arrays is logged
        val payloadBytes = results.map { result ->
            when (result) {
                is Either.Right ->
                    if (extendedResponse)
                        // A failed request logs an empty list rather than being dropped, which
                        // keeps its position aligned with statusCodes.
                        result.b.data.toList()
                    else
                        result.b.payload.toList()

                is Either.Left -> emptyList()
            }
        }

        // copy keeps the identity and device fields set by createLog. isPostActivity marks the
        // record as completed.
        return partialLog.copy(
            status = isSuccess,
            executionTime = clock.now() - startTime,
            statusCodes = responseCodes,
            hardwareResponses = payloadBytes,
            isPostActivity = true
        )
    }

    /**
     * id is null so that Room assigns the key when the record is inserted. status, executionTime
     * and the result lists are placeholders until completeLog fills them. localTimestamp is the
     * device time now, while timestamp comes from keychainAccess.securityTime.
     */
    fun createLog(requestBatch: RequestBatch) : EventLog {
        val logIdentification = keychainAccess.logIdentification

        return EventLog(
            id = null,
            userId = userId,
            eventId = logIdentification.eventId,
            timestamp = keychainAccess.securityTime,
            keychainId = logIdentification.keychainId,
            status = false,
            deviceManufacturer = deviceInformation.manufacturer.toLowerCase(),
            deviceModel = deviceInformation.model.toLowerCase(),
            osVersion = deviceInformation.osVersion,
            appVersion = deviceInformation.appVersion,
            executionTime = 0,
            statusCodes = emptyList(),
            trigger = trigger,
            hardwareId = keychainAccess.hardwareId,
            accessId = keychainAccess.accessId,
            domainId = keychainAccess.code,
            terminalActivationStartTimes = keychainAccess.activationStartTimes,
            terminalActivationStopTimes = keychainAccess.activationStopTimes,
            hardwareResponses = emptyList(),
            activity = requestBatch.activity,
            isPostActivity = false,
            localTimestamp = Date(),
            isHeadsetConnected = bluetoothController.isHeadsetConnected
        )
    }

    /**
     * The when is returned with no else branch, so it must cover every ConnectFailure subtype, and
     * a new subtype needs a case here. GattError is matched with is, the others by identity.
     * BondingFailed and NoSession give the same code.
     */
    private fun mapStatusCode(failure: ConnectFailure): StatusCode {
        return when (failure) {
            is ConnectFailure.GattError -> StatusCode.UNKNOWN_ERROR
            ConnectFailure.GattError129 -> StatusCode.DISCOVERING_SERVICES_FAILED
            ConnectFailure.Unknown -> StatusCode.LINK_LOSS
            ConnectFailure.Cancelled -> StatusCode.CHECKSUM_MISMATCH
            ConnectFailure.Busy -> StatusCode.CONNECT_TIMEOUT
            ConnectFailure.Timeout -> StatusCode.MESSAGE_TIMEOUT
            ConnectFailure.Disconnected -> StatusCode.DISCONNECTED
            ConnectFailure.ConnectionRefused -> StatusCode.ERROR
            ConnectFailure.DeviceNotSupported -> StatusCode.DEVICE_NOT_SUPPORTED
            ConnectFailure.Interrupted -> StatusCode.DISCOVER_TIMEOUT
            ConnectFailure.BondingFailed -> StatusCode.NO_CURRENT_USER_SESSION
            ConnectFailure.NoSession -> StatusCode.NO_CURRENT_USER_SESSION
        }
    }
}
