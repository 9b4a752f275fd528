/*
 * Runs one Bluetooth session with a lock. It creates an event log for the signed-in user, connects
 * through the BLE manager and sends the batch's protocol requests one at a time, each after the
 * previous one completes with OK. Failures and status responses are recorded on the current
 * request, and the log is rewritten once a request fails or all are done. connectToDevice resets
 * all per-call state, so calls on one instance must not overlap. scanAndConnect first finds the
 * device whose name equals the serial, then hands off to connectToDevice, and scanFlag stays
 * raised while a connection stream is live.
 */
package app.bluetooth.session

import android.bluetooth.BluetoothDevice
import app.access.KeychainAccess
import app.data.eventlogs.EventLog
import app.data.eventlogs.EventLogBuilder
import app.data.eventlogs.EventLogRepository
import app.user.UserRepository
import app.keychain.SchedulerProvider
import app.bluetooth.connection.LockConnector
import app.logging.Logger
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import co.ixnovik.ixnovik.common.DeviceKind
import co.ixnovik.ixnovik.core.Clock
import co.ixnovik.ixnovik.core.platform.BluetoothController
import co.ixnovik.ixnovik.data.entity.DeviceInfo
import co.ixnovik.ixnovik.data.entity.StatusCode
import io.reactivex.Flowable
import io.reactivex.functions.Predicate
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit

class BleConnectSession(
    private val bleManager: BleManager,
    private val logger: Logger,
    private val schedulerProvider: SchedulerProvider,
    private val eventLogRepository: EventLogRepository,
    private val deviceInformation: DeviceInfo,
    private val bluetoothController: BluetoothController,
    private val bleScanner: BleScanner,
    private val rateLimiter: RateLimiter,
    private val clock: Clock,
    private val scanFlag: ScanFlag,
    private val timeoutProvider: Timeouts,
    private val userRepository: UserRepository
) : LockConnector {

  /**
   * These lateinit fields are assigned only in connectToDevice, so every helper below assumes it
   * ran first.
   */
  private lateinit var eventLogRequest: RequestBatch
  private lateinit var requestQueue: Queue<ProtocolRequest>
  private lateinit var eventLogBuilder: EventLogBuilder
  private lateinit var currentRequest: ProtocolRequest
  private lateinit var currentLog: EventLog
  /**
   * Becomes true on Ready and decides which failure a timeout emits.
   */
  private var connected = false

  override fun connectToDevice(
      deviceEvent: KeychainAccess,
      device: BluetoothDevice,
      request: RequestBatch,
      trigger: DeviceKind
  ): Flowable<Either<ConnectFailure, ConnectResult.Response>> {
    connected = false

    this.eventLogRequest = request
    // The queue is a copy, so removing from it leaves eventLogRequest.requests intact for
    // completion checks and log building.
    this.requestQueue = LinkedList(eventLogRequest.requests)

    // Scanning stops and the flag goes up before connecting; the flag is lowered on the no-user
    // path or in doFinally.
    bleScanner.stop()
    scanFlag.flag.set(true)

    val user = userRepository.currentUser

    if (user == null) {
      scanFlag.flag.set(false)
      return Flowable.just(ConnectFailure.NoSession.left())
    } else {
      logger.logNoOp("Preparing event log")
      eventLogBuilder = EventLogBuilder(deviceInformation, bluetoothController, clock, deviceEvent, trigger, user.id)
      // blockingGet blocks the caller until the log is stored; the stored copy is what completeLog
      // later receives.
      currentLog = eventLogRepository.add(eventLogBuilder.createLog(eventLogRequest)).blockingGet()

      // first() throws if the batch has no requests.
      currentRequest = eventLogRequest.requests.first()

      // Captured once, before connecting, and passed to completeLog for every update of this log.
      val timestamp = clock.now()

      val retryTimeout = timeoutProvider.retryTimeout

      // appendResponse records each item before the takeUntil check, and proceed runs only after
      // any log write, so a disconnect happens after the log is saved; takeUntil still emits the
      // item that ends the stream.
      return bleManager.connect2(device)
          // On timeout, emit a failure that depends on whether the connection was established
          .timeout(retryTimeout.duration, retryTimeout.unit, schedulerProvider.getIoScheduler(), Flowable.fromCallable { currentState().left() })
          .doOnNext(this::appendResponse)
          .takeUntil(Predicate { !eventLogRequest.isAllSuccess() || eventLogRequest.isAllDone() })
          .flatMap { response ->
            val isError = when (response) {
              is Either.Left -> true
              is Either.Right -> {
                // Only a Response with a non-OK status counts as an error; Ready and Disconnected
                // pass as non-errors.
                val result = response.b
                result is ConnectResult.Response && result.statusCode != StatusCode.OK
              }
            }
            // A non-error item before the batch is done passes straight through; an error or the
            // final item first rewrites the log, then is re-emitted.
            if (!isError && !eventLogRequest.isAllDone()) {
              Flowable.just(response)
            } else {
              logger.logNoOp("Updating log")
              val updatedLog = eventLogBuilder.completeLog(currentLog, timestamp, eventLogRequest.responses)
              eventLogRepository.update(updatedLog)
                  .ignoreElement()
                  .andThen(Flowable.just(response))
            }
          }
          .doOnNext(this::proceed)
          .flatMap<Either<ConnectFailure, ConnectResult.Response>> { response ->
            when (response) {
              is Either.Right -> {
                // Ready and Disconnected drive proceed but are dropped here, so subscribers see
                // only responses and failures.
                val status = response.b as? ConnectResult.Response ?: return@flatMap Flowable.empty()
                return@flatMap Flowable.just(status.right())
              }

              is Either.Left -> {
                return@flatMap Flowable.just(response.a.left())
              }
            }
          }
          .doFinally {
            // Runs on completion, error or cancellation alike.
            scanFlag.flag.set(false)
          }
          .subscribeOn(schedulerProvider.getIoScheduler())
    }
  }

  override fun scanAndConnect(deviceEvent: KeychainAccess, request: RequestBatch, trigger: DeviceKind): Flowable<Either<ConnectFailure, ConnectResult.Response>> {
    val scanTimeout = timeoutProvider.timeout

    // Holds the latest scan item, because retryWhen sees only the throwable and must know whether
    // it came from a Timed state.
    var lastDeviceState: Either<DeviceState, BluetoothDevice>? = null

    // If the timer ends the scan before a device named after the serial appears, defaultIfEmpty
    // yields a Left, which becomes Interrupted; Left items that are not Timed fail the name filter
    // and are dropped.
    return bleScanner.bluetoothDevices()
        .takeUntil(Flowable.timer(scanTimeout.duration, scanTimeout.unit, schedulerProvider.getIoScheduler()))
        .doOnNext { lastDeviceState = it }
        // The scanner reports a too-frequent scan as an item; it ends the scan so that retryWhen
        // restarts it.
        .concatMap { if (isScanFailure(it)) Flowable.error(IllegalStateException("Scan throttled")) else Flowable.just(it) }
        // Restart the scan after a delay while the last result was a scan failure
        .retryWhen { throwables -> throwables.takeWhile { isScanFailure(lastDeviceState) }.flatMap {
          // The scan restarts after remainingMillis only while the last item was a Timed failure.
          // Any other error ends the scan as if empty.
          Flowable.timer(rateLimiter.remainingMillis(), TimeUnit.MILLISECONDS, schedulerProvider.getIoScheduler())
        }
        }
        .filter { it.exists { scanResponse -> scanResponse.name == deviceEvent.serial } }
        .take(1)
        .defaultIfEmpty(DeviceState.Coded(1).left())
        .concatMap { searchResponse ->
          when(searchResponse) {
            is Either.Right -> connectToDevice(deviceEvent, searchResponse.b, request, trigger)
            is Either.Left -> Flowable.just(ConnectFailure.Interrupted.left())
          }
        }
  }

  /**
   * Only a Timed device state counts; null (nothing seen yet) and a found device do not.
   */
  private fun isScanFailure(searchResponse: Either<DeviceState, BluetoothDevice>?): Boolean =
      when (searchResponse) {
        null -> false
        is Either.Right -> false
        is Either.Left -> searchResponse.a is DeviceState.Timed
      }

  /**
   * A timeout after Ready yields Timeout; before Ready it yields Busy.
   */
  private fun currentState(): ConnectFailure {
    return if (connected) ConnectFailure.Timeout else ConnectFailure.Busy
  }

  private fun proceed(it: Either<ConnectFailure, ConnectResult>) {
    when (it) {
      is Either.Left -> onFailure(it.a)
      is Either.Right -> handleResult(it.b)
    }
  }

  private fun handleResult(result: ConnectResult) {
    when (result) {
      // Ready is what triggers the first request, so requests go out only after the connection
      // reports ready.
      ConnectResult.Ready -> onConnected()
      ConnectResult.Disconnected -> onDisconnected()
      is ConnectResult.Response -> onStatusResponse(result)
    }
  }

  private fun onConnected() {
    connected = true
    logger.logNoOp("On connected")
    sendFirstRequest()
  }

  private fun sendFirstRequest() {
    logger.logNoOp("Sending first request")
    sendRequest()
  }

  private fun sendNextRequest() {
    logger.logNoOp("Sending next request")
    sendRequest()
  }

  private fun sendRequest() {
    logger.logNoOp("Sending request")
    // remove() throws NoSuchElementException on an empty queue; onStatusResponse checks emptiness
    // before calling here.
    val currentRequest = requestQueue.remove()
    this.currentRequest = currentRequest
    bleManager.sendRequest(currentRequest)
  }

  private fun onDisconnected() {
    logger.logNoOp("onDisconnected")
  }

  private fun onStatusResponse(response: ConnectResult.Response) {
    // With OK and a complete request, a queue of two left sends the next one and an empty queue
    // disconnects; OK on an incomplete request waits for more responses; any non-OK status
    // disconnects.
    if (response.statusCode == StatusCode.OK && currentRequest.isComplete()) {
      if (!requestQueue.isEmpty()) {
        sendNextRequest()
      } else {
        bleManager.disconnect2()
      }
    } else if (response.statusCode != StatusCode.OK) {
      logger.logToCrashlytics("Response is not OK - disconnecting")
      bleManager.disconnect2()
    }
  }

  /**
   * Every failure ends the session by disconnecting.
   */
  private fun onFailure(responseFailure: ConnectFailure) {
    logger.logNoOp("Received failure $responseFailure - disconnecting")
    bleManager.disconnect2()
  }

  /**
   * Only failures and Response results are stored on the request; Ready and Disconnected are not
   * recorded.
   */
  private fun appendResponse(response: Either<ConnectFailure, ConnectResult>) {
    if (response is Either.Left) {
      currentRequest.addResponse(response)
    }
    if (response is Either.Right && response.b is ConnectResult.Response) {
      @Suppress("UNCHECKED_CAST")
      currentRequest.addResponse(response as Either<ConnectFailure, ConnectResult.Response>)
    }
  }
}
