/*
 * Drives one BLE link to a device exposing a fixed service and characteristic, on top of the
 * Nordic BleManager. connect2 enqueues the connection and returns responseSubject, through which
 * every lifecycle event, error and parsed reply flows as an Either. sendRequest splits a request's
 * messages into packets and queues them, and sendPacketTask writes one packet every 20 ms through
 * handler. Notifications are reassembled into messages by messageSplitter and parsed by whichever
 * request is in currentRequest. deviceReady and requestPending decide what a disconnect emits.
 */
package app.bluetooth.session

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.os.Handler
import app.bluetooth.connection.RetryStrategyHolder
import app.logging.Logger
import arrow.core.Either
import co.ixnovik.ixnovik.common.packet.MessageAssembler
import co.ixnovik.ixnovik.common.packet.Packet
import co.ixnovik.ixnovik.common.packet.Packetizer
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.util.LinkedList
import java.util.Queue
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data

class IxnovikBleManager(context: Context, private val handler: Handler, private val logger: Logger) :
    no.nordicsemi.android.ble.BleManager<BondingCallbacks>(context), BleManager {

  private val serviceUuid = UUID.fromString("a495ff10-c5b1-4b44-b512-1370f02d74de")

  private val characteristicUuid = UUID.fromString("a495ff11-c5b1-4b44-b512-1370f02d74de")

  /**
   * Set by the service check and cleared on disconnect; initialize, notifications and packet
   * writes all use it.
   */
  private var dataCharacteristic: BluetoothGattCharacteristic? = null

  /**
   * Filled by sendRequest and drained one packet per run of sendPacketTask, so packets added while
   * a chain runs extend that chain.
   */
  private val packetQueue: Queue<Packet> = LinkedList()

  private val messageSplitter = MessageAssembler()

  /**
   * A PublishSubject keeps no history, so events emitted while no one is subscribed are lost.
   */
  private val responseSubject = PublishSubject.create<EitherConnectResult>()

  /**
   * Sequence number given to Packetizer for each message; it grows across requests and nothing in
   * this class resets it.
   */
  private var messageCounter = 0

  /**
   * True from onDeviceReady until the next disconnect, which consumes it so that disconnect is
   * reported at most once.
   */
  private val deviceReady = AtomicBoolean(false)

  /**
   * Set by sendRequest and cleared once a notification completes at least one message; a
   * disconnect uses it to tell whether a reply was still awaited.
   */
  private val requestPending = AtomicBoolean(false)

  /**
   * lateinit: sendRequest must run before any complete message arrives, or reading it in
   * notifyCallback throws.
   */
  private lateinit var currentRequest: ProtocolRequest

  private inner class GattCallback : BleManagerGattCallback() {

    /**
     * Relies on dataCharacteristic having been set by isRequiredServiceSupported; registers
     * notifyCallback, then enables notifications.
     */
    protected override fun initialize() {
      setNotificationCallback(dataCharacteristic)
          .with(notifyCallback)
      enableNotifications(dataCharacteristic).enqueue()
    }

    /**
     * Returns false when either the service or the characteristic is missing, since the safe call
     * turns a missing service into null.
     */
    protected override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
      val service = gatt.getService(serviceUuid)
      dataCharacteristic = service?.getCharacteristic(characteristicUuid)
      return dataCharacteristic != null
    }

    protected override fun onDeviceDisconnected() {
      dataCharacteristic = null
    }

  }

  private val gattCallback = GattCallback()

  private val bleCallback = object : BondingCallbacks {

    override fun onDeviceReady(device: BluetoothDevice) {
      logger.logDebug("${this@IxnovikBleManager}: Device ready, sending packets")
      deviceReady.set(true)
      // Ready is forwarded only when someone listens; otherwise the link is torn down, as no
      // subscriber would receive replies.
      if (responseSubject.hasObservers()) {
        responseSubject.onNext(Either.Right(ConnectResult.Ready))

      } else {
        //Observer is already gone
        logger.logToCrashlytics("Device ready but no observers - disconnecting")
        this@IxnovikBleManager
          .disconnect()
          .enqueue()
      }
    }

    override fun onServicesDiscovered(device: BluetoothDevice, optionalServicesFound: Boolean) {
      logger.logDebug("${this@IxnovikBleManager}: ON SERVICES DISCOVERED")
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
      logger.logDebug("${this@IxnovikBleManager}: ON DEVICE CONNECTED")
    }

    override fun onLinkLossOccurred(device: BluetoothDevice) {
      // Reported as ConnectFailure.Unknown; deviceReady is left unchanged here.
      responseSubject.onNext(Either.Left(ConnectFailure.Unknown))
    }

    override fun onDeviceDisconnected(device: BluetoothDevice) {
      logger.logDebug("${this@IxnovikBleManager}: ON DEVICE DISCONNECTED")
      // getAndSet lets this emit only if the device had become ready, and only once; a connect
      // that never reached ready emits nothing here.
      if (this@IxnovikBleManager.deviceReady.getAndSet(false)) {
        if (requestPending.get()) {
          logger.logDebug("${this@IxnovikBleManager}: Emitting ConnectFailure.Disconnected")
          responseSubject.onNext(Either.Left(ConnectFailure.Disconnected))
        } else {
          logger.logDebug("${this@IxnovikBleManager}: Emitting ConnectResult.Disconnected")
          responseSubject.onNext(Either.Right(ConnectResult.Disconnected))
        }
      }
    }

    override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
      logger.logWarning("onError: Device ${device.name} with code $errorCode: $message")
      // Codes 129 and 133 get dedicated failures; any other code becomes GattError carrying that
      // code and the message.
      val failure = when (errorCode) {
        129 -> ConnectFailure.GattError129
        133 -> ConnectFailure.ConnectionRefused
        else -> ConnectFailure.GattError(status = errorCode, message = message)
      }
      responseSubject.onNext(Either.Left(failure))
    }

    override fun onDeviceNotSupported(device: BluetoothDevice) {
      logger.logDebug("ON DEVICE NOT SUPPORTED")
      responseSubject.onNext(Either.Left(ConnectFailure.DeviceNotSupported))
    }

    override fun onDeviceConnecting(device: BluetoothDevice) {
      logger.logDebug("${this@IxnovikBleManager}: ON DEVICE CONNECTING")
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
      logger.logDebug("${this@IxnovikBleManager}: ON DEVICE DISCONNECTING")
    }

  }

  private val notifyCallback = object : DataReceivedCallback {
    override fun onDataReceived(device: BluetoothDevice, data: Data) {
      val packet: Packet? = Packet.parse(data.value)
      // Data that fails to parse as a packet is logged and dropped without touching
      // requestPending.
      if (packet == null) {
        logger.logToCrashlytics("${this@IxnovikBleManager}: Received data $data but packet was null")
        return
      }
      val messages = messageSplitter.feed(packet)
      logger.logNoOp("${this@IxnovikBleManager}: Received data $data")
      // Nothing is emitted until feed returns assembled messages; each returned message is then
      // handled in order.
      if (messages.isNotEmpty()) {
        requestPending.set(false)
        messages.forEach { message ->
          logger.logNoOp("${this@IxnovikBleManager}: Received message: ${Data(message.data)}")
          // Invalid messages emit Left(Cancelled) instead of being parsed, yet they still cleared
          // requestPending above.
          if (message.isValid()) {
            responseSubject.onNext(
                Either.Right(
                    currentRequest.parseResponse(message.data)
                )
            )
          } else {
            logger.logToCrashlytics("Checksum failed")
            responseSubject.onNext(
                Either.Left(
                    ConnectFailure.Cancelled
                ))
          }
        }
      }
    }
  }

  protected override fun getGattCallback(): BleManagerGattCallback {
    return gattCallback
  }

  /**
   * Routes all library log output to logNoOp, whatever its priority.
   */
  override fun log(priority: Int, message: String) {
    logger.logNoOp(message)
  }

  override fun connect2(device: BluetoothDevice): Flowable<EitherConnectResult> {
    logger.logDebug("Connect2 to ${device.address}")
    val retryStrategy = RetryStrategyHolder.getStrategy()
    // Connects directly without auto-connect, retried and time-limited by the strategy's values;
    // results arrive only through responseSubject.
    connect(device)
        .apply {
          useAutoConnect(false)
          retry(retryStrategy.count, retryStrategy.delay)
          timeout(retryStrategy.connectTimeoutMs)
        }
        .enqueue()
    // ERROR backpressure signals MissingBackpressureException if the subscriber falls behind the
    // emitted events.
    return responseSubject.toFlowable(BackpressureStrategy.ERROR)
  }

  override fun disconnect2() {
    logger.logNoOp("Disconnect2")
    disconnect().enqueue()
  }

  override fun sendRequest(request: ProtocolRequest) {
    // Marked pending first, so a disconnect after ready from here on is reported as
    // ConnectFailure.Disconnected.
    requestPending.set(true)

    request
        .getMessages()
        .flatMap { Packetizer.split(it, messageCounter++) }
        .also { packetQueue.addAll(it) }

    // Replaces the previous request, so replies still arriving for that one are parsed by this
    // one.
    this.currentRequest = request
    // Removing first stops a second chain from starting beside one already waiting out its 20 ms
    // delay.
    handler.removeCallbacks(sendPacketTask)
    handler.post(sendPacketTask)
  }

  /**
   * Writes the next queued packet and reschedules itself after 20 ms until the queue is drained.
   */
  private val sendPacketTask: Runnable = object : Runnable {
    override fun run() {
      // An empty queue ends the chain; nothing reschedules it until the next sendRequest.
      val packet = packetQueue.poll()
      if (packet != null) {
        writeCharacteristic(
            dataCharacteristic,
            packet.raw
        ).enqueue()
        logger.logNoOp("Packets remaining: ${packetQueue.size}")
        handler.postDelayed(this, 20)
      }
    }
  }

  init {
    // Registers bleCallback so lifecycle events reach responseSubject; this runs after every
    // property initializer above it.
    setGattCallbacks(bleCallback)
  }

}
