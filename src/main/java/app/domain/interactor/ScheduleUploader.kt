/*
 * Uploads a stored schedule to a device over Bluetooth and reports the outcome as an Either.
 * upload runs a chain of lookups (scan prerequisites, device event, schedule, pending message,
 * current user) and returns the first one that fails as a Left. It then sends one batch: a
 * time-sync instruction followed by the encrypted schedule instructions. After the session
 * finishes, it reads each instruction's responses to decide whether to consume the message, delete
 * the schedule, flag the key, and which result to return. Those checks depend on the session
 * having filled in the responses on the same instruction objects.
 */
package app.domain.interactor

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import app.bluetooth.session.BleSessionFactory
import app.bluetooth.session.ConnectFailure
import app.bluetooth.session.ConnectResult
import app.bluetooth.session.EncryptedInstruction
import app.bluetooth.session.ProtocolRequest
import app.bluetooth.session.RequestBatch
import app.bluetooth.session.TimeSyncInstruction
import app.core.ScopeProvider
import app.data.eventlogs.Activity2
import app.data.key.KeyRepository
import app.deviceevent.DeviceEventRepository
import app.keychain.SchedulerProvider
import app.logging.Logger
import app.user.UserRepository
import co.ixnovik.ixnovik.common.DeviceKind
import co.ixnovik.ixnovik.common.MessageChannel
import co.ixnovik.ixnovik.common.ScheduleRepository
import co.ixnovik.ixnovik.core.SessionState
import co.ixnovik.ixnovik.data.entity.StatusCode
import co.ixnovik.ixnovik.features.home.PrerequisiteManager
import co.ixnovik.ixnovik.features.home.PrerequisiteStatus
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class ScheduleUploader(
    private val prerequisiteManager: PrerequisiteManager,
    private val deviceEventRepository: DeviceEventRepository,
    private val bleSessionFactory: BleSessionFactory,
    private val schedulerProvider: SchedulerProvider,
    private val keyRepository: KeyRepository,
    private val instructionRepository: MessageChannel,
    private val scheduleRepository: ScheduleRepository,
    private val logger: Logger,
    private val userRepository: UserRepository,
    private val dispatcherProvider: ScopeProvider
) {
    sealed class UploadError : SessionState.Base() {
        object PrerequisitesNotMet : UploadError()

        object DeviceNotFound : UploadError()

        object UnknownError : UploadError()

        object RemoteFailure : UploadError()

        object ScheduleNotFound : UploadError()

        object MessageNotFound : UploadError()

        object UserNotFound : UploadError()

        object ScheduleFailed : UploadError()

        object UnexpectedError : UploadError()
    }

    /**
     * A blank debugDate means the current time is used. Any other value is parsed positionally,
     * and a non-numeric field makes toInt throw a NumberFormatException out of upload.
     */
    suspend fun upload(eventConfigId: String, debugDate: String): Either<UploadError, EmptyInstructions> {
        return withContext(dispatcherProvider.scope) {
            val status = prerequisiteManager.checkForScan().await()
            if (status != PrerequisiteStatus.OK) {
                return@withContext UploadError.PrerequisitesNotMet.left()
            }

            val deviceEvent = deviceEventRepository.getValid(eventConfigId)
                ?: return@withContext UploadError.DeviceNotFound.left()

            val schedule = scheduleRepository.fetchSchedule(deviceEvent.hardwareId)
                ?: return@withContext UploadError.ScheduleNotFound.left()

            val message = instructionRepository.receive(deviceEvent.hardwareId)
                ?: return@withContext UploadError.MessageNotFound.left()


            val user = userRepository.currentUser ?: return@withContext UploadError.UserNotFound.left()

            logger.logDebug("DEBUG DATE $debugDate")
            // Fields are read at fixed offsets: year, month, day, hour, minute (UTC)
            val date = when {
                debugDate.isBlank() -> Date()
                else -> Calendar.getInstance().apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                    set(Calendar.YEAR, debugDate.take(4).toInt())
                    set(Calendar.MONTH, debugDate.drop(5).take(2).toInt() - 1)
                    set(Calendar.DAY_OF_MONTH, debugDate.drop(8).take(2).toInt())

                    set(Calendar.HOUR_OF_DAY, debugDate.drop(11).take(2).toInt())
                    set(Calendar.MINUTE, debugDate.drop(14).take(2).toInt())
                    set(Calendar.SECOND, 0)
                }.time
            }
            logger.logDebug("USING DATE: $date")


            // The time sync goes first in the batch and uses the same AES key as the schedule
            // instructions.
            val time = TimeSyncInstruction(message, user.id, date, deviceEvent.keychainInfo.aesKey)
            val instructionArray = listOf(time) + schedule.instructions.map {
                EncryptedInstruction(it, deviceEvent.keychainInfo.aesKey)
            }


            val protocolRequest = RequestBatch(instructionArray, Activity2.SET_SCHEDULE)

            // Emitted elements are discarded and only completion is awaited. An error from the
            // stream is thrown by await, so the response checks below never run in that case.
            bleSessionFactory
                .createSession(deviceEvent)
                .scanAndConnect(deviceEvent, protocolRequest, DeviceKind.USER)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainThreadScheduler())
                .ignoreElements()
                .await()

            // The message is treated as spent when the device answered the time sync at all. This
            // includes the remote-failure codes, not only OK.
            if (time.responses.anyAnswered()) {
                logger.logDebug("Time instruction spent")
                instructionRepository.send(deviceEvent.hardwareId)
            }

            // Filtering on EncryptedInstruction leaves out the time sync, so only schedule
            // instruction responses decide whether the schedule is deleted.
            val messages = instructionArray.filter { it is EncryptedInstruction }.flatMap { it.responses }
            if (messages.anyAnswered()) {
                logger.logDebug("Schedule instruction spent")
                scheduleRepository.deleteSchedule(schedule)
            }

            // The key is flagged and its setup marked unverified only when every instruction,
            // including time sync, answered OK.
            if (instructionArray.all { it.allInstructionsOk() }) {
                deviceEvent.keychainInfo.updateHardwareSchedule = true
                keyRepository.markSetupUnverified(deviceEvent.keychainInfo)
            }

            // The order of these checks sets precedence. Full success wins. Otherwise any
            // remote-failure code gives RemoteFailure. Everything else, including Left responses
            // or instructions with no response, gives ScheduleFailed.
            if (instructionArray.all { it.allInstructionsOk() }) {
                EmptyInstructions.right()
            } else if (instructionArray.any { it.isRemoteFailure() }) {
                UploadError.RemoteFailure.left()
            } else {
                UploadError.ScheduleFailed.left()
            }


        }
    }


    /**
     * This is the Right value of upload on success and carries no data.
     */
    object EmptyInstructions

    /**
     * An instruction with no responses counts as not OK, so an unanswered instruction blocks
     * success.
     */
    private fun ProtocolRequest.allInstructionsOk(): Boolean {
        return responses.isNotEmpty() && responses.all {
            it is Either.Right && it.b.statusCode == StatusCode.OK
        }
    }

    /**
     * Only Right responses carrying one of the three remote-request codes count. Connection
     * failures (Left) never do.
     */
    private fun ProtocolRequest.isRemoteFailure(): Boolean {
        return responses.any {
            it is Either.Right && it.b.statusCode in listOf(
                StatusCode.REMOTE_REQUEST_COULD_NOT_EXECUTE,
                StatusCode.REMOTE_REQUEST_INVALID_CRC,
                StatusCode.REMOTE_REQUEST_INVALID_REQUEST

            )
        }
    }

    /**
     * An instruction counts as answered when any response is a Right whose status is OK or one of
     * the remote-request failure codes. Left connection failures and any other status code do not
     * count.
     */
    private fun List<Either<ConnectFailure, ConnectResult.Response>>.anyAnswered(): Boolean {
        return any {
            it is Either.Right && it.b.statusCode in listOf(
                StatusCode.OK,
                StatusCode.REMOTE_REQUEST_COULD_NOT_EXECUTE,
                StatusCode.REMOTE_REQUEST_INVALID_CRC,
                StatusCode.REMOTE_REQUEST_INVALID_REQUEST

            )
        }
    }
}
