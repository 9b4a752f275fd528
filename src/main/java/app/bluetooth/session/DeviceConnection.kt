/*
 * Drives one BLE link through the Nordic BleManager and turns its events into a single Either
 * stream. connect2 enqueues a connection with retries and returns connectSubject. The GATT
 * callback checks for the write and notify characteristics and routes notifications to
 * dataCallback, and readiness emits Ready. sendRequest splits a request into packets that
 * sendRunnable writes one at a time on the handler, while incoming notifications are reassembled
 * and parsed by the current request. The flags ready and requestInFlight decide which disconnect
 * event is emitted.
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
import arrow.core.right
import co.ixnovik.ixnovik.common.bytes.toHexString
import co.ixnovik.ixnovik.common.packet.Packet
import co.ixnovik.ixnovik.common.packet.Packetizer
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.BleManager as NordicBleManager
import java.util.LinkedList
import java.util.Queue
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class DeviceConnection(
    context: Context,
    private val handler: Handler,
    private val logger: Logger
) : NordicBleManager<BondingCallbacks>(context), BleManager {

    /**
     * isRequiredServiceSupported looks up this service and its write and notify characteristics,
     * and both characteristics must exist for the device to be accepted.
     */
    private val serviceUuid = UUID.fromString("5b36ee10-8a3e-4401-afac-b78a2499abca")
    private val writeUuid = UUID.fromString("5b36ee11-8a3e-4401-afac-b78a2499abca")
    private val notifyUuid = UUID.fromString("5b36ee12-8a3e-4401-afac-b78a2499abca")
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var notifyCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Filled by sendRequest and drained one packet per run of sendRunnable.
     */
    private val packetQueue: Queue<Packet> = LinkedList()

    private val reassembler = PacketReassembler()
    /**
     * A PublishSubject does not replay, so events reach only subscribers that are already
     * attached; onDeviceReady disconnects if there are none.
     */
    private val connectSubject = PublishSubject.create<Either<ConnectFailure, ConnectResult>>()
    private val ready = AtomicBoolean(false)
    /**
     * True from sendRequest until a full response is reassembled; a disconnect while it is set is
     * reported as a failure rather than a plain Disconnected result.
     */
    private val requestInFlight = AtomicBoolean(false)
    private lateinit var currentRequest: ProtocolRequest

    /**
     * Starts at 0 and is incremented once per message that goes through Packetizer.split.
     */
    private var packetCounter = 0

    /**
     * Writes one packet and reschedules itself 20 ms later, so packets go out at most one per 20
     * ms; an empty queue ends the chain until sendRequest posts it again.
     */
    private val sendRunnable: Runnable = object : Runnable {
        override fun run() {
            val packet = packetQueue.poll()
            if (packet != null) {
                writeCharacteristic(writeCharacteristic, packet.raw).enqueue()
                logger.logNoOp("Packets remaining: ${packetQueue.size}")
                handler.postDelayed(this, 20)
            }
        }
    }

    private val dataCallback = object : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            data.value?.let { response ->
                logger.logDebug("Data received: ${response.toHexString()}")
                // Returns null until all the bytes announced by the 4-byte length header have
                // arrived, so only complete frames are parsed.
                val completeData = reassembler.append(response)
                if (completeData != null) {
                    requestInFlight.set(false)
                    // The request last passed to sendRequest does the parsing and picks the
                    // ConnectResult subtype.
                    connectSubject.onNext(currentRequest.parseResponse(completeData).right())
                }
            }
        }
    }

    private val gattCallback = Initializer()

    override fun getGattCallback(): BleManagerGattCallback = gattCallback

    private inner class Initializer : BleManagerGattCallback() {
        override fun initialize() {
            val queue = beginAtomicRequestQueue()
            // Set notifications to TX
            queue.add(enableNotifications(notifyCharacteristic).apply {
                with { _, data -> logger.logDebug("TX CHAR $data") }
                done { logger.logDebug("ENABLE NOTIFICATIONS TX done") }
            })
            // Initialize the device
            queue.done { logger.logDebug("Target initialized") }
            queue.enqueue()

            // Every notification on the notify characteristic goes to dataCallback, which feeds
            // the reassembler.
            setNotificationCallback(notifyCharacteristic)
                .with(dataCallback)
        }

        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            val service = gatt.getService(serviceUuid)
            writeCharacteristic = service?.getCharacteristic(writeUuid)
            notifyCharacteristic = service?.getCharacteristic(notifyUuid)
            // A missing service leaves both fields null, so the device is rejected.
            return writeCharacteristic != null && notifyCharacteristic != null
        }

        override fun onDeviceDisconnected() {
            writeCharacteristic = null
            notifyCharacteristic = null
        }

    }

    private val bleCallbacks = object : BondingCallbacks {
        override fun onServicesDiscovered(device: BluetoothDevice, optional: Boolean) {
            logger.logDebug("${this@DeviceConnection}: ON SERVICES DISCOVERED")
        }

        override fun onDeviceReady(device: BluetoothDevice) {
            logger.logDebug("${this@DeviceConnection}: Device ready, sending packets")
            ready.set(true)
            // With no subscriber the Ready event would be lost, so the link is closed instead.
            if (connectSubject.hasObservers()) {
                connectSubject.onNext(Either.Right(ConnectResult.Ready))
            } else {
                logger.logToCrashlytics("Device ready but no observers - disconnecting")
                disconnect().enqueue()
            }
        }

        override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
            logger.logWarning("onError: Device ${device.name} with code $errorCode: $message")
            // For example, code 133 emits ConnectionRefused, while code 8 emits GattError with 8
            // and the library's message.
            val error = when (errorCode) {
                129 -> ConnectFailure.GattError129
                133 -> ConnectFailure.ConnectionRefused
                else -> ConnectFailure.GattError(errorCode, message)
            }
            connectSubject.onNext(Either.Left(error))
        }

        override fun onDeviceDisconnected(device: BluetoothDevice) {
            logger.logDebug("${this@DeviceConnection}: ON DEVICE DISCONNECTED")
            // Disconnects that happen before the first ready event emit nothing here.
            if (ready.get()) {
                if (requestInFlight.get()) {
                    logger.logDebug("${this@DeviceConnection}: Emitting ConnectFailure.Disconnected")
                    connectSubject.onNext(Either.Left(ConnectFailure.Disconnected))
                } else {
                    logger.logDebug("${this@DeviceConnection}: Emitting ConnectResult.Disconnected")
                    connectSubject.onNext(Either.Right(ConnectResult.Disconnected))
                }
            }
        }

        override fun onDeviceNotSupported(device: BluetoothDevice) {
            logger.logDebug("ON DEVICE NOT SUPPORTED")
            connectSubject.onNext(Either.Left(ConnectFailure.DeviceNotSupported))
        }

        override fun onDeviceConnecting(device: BluetoothDevice) {
            logger.logDebug("${this@DeviceConnection}: ON DEVICE CONNECTING")
        }

        override fun onDeviceDisconnecting(device: BluetoothDevice) {
            logger.logDebug("${this@DeviceConnection}: ON DEVICE DISCONNECTING")
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            logger.logDebug("${this@DeviceConnection}: ON DEVICE CONNECTED")
        }

        override fun onLinkLossOccurred(device: BluetoothDevice) {
            connectSubject.onNext(Either.Left(ConnectFailure.Unknown))
        }
    }

    init {
        // Registers bleCallbacks so the library's connection events reach connectSubject.
        setGattCallbacks(bleCallbacks)
    }

    override fun connect2(device: BluetoothDevice): Flowable<Either<ConnectFailure, ConnectResult>> {
        logger.logDebug("Connect2 to ${device.address}")
        val retries = RetryStrategyHolder.getStrategy()
        // The connection is direct rather than auto-connect, and the retry count, delay and
        // timeout come from the shared strategy.
        connect(device).apply {
            useAutoConnect(false)
            retry(retries.count, retries.delay)
            timeout(retries.connectTimeoutMs)
            enqueue()
        }
        // With ERROR backpressure, a subscriber that cannot keep up receives
        // MissingBackpressureException.
        return connectSubject
            .toFlowable(BackpressureStrategy.ERROR)
    }

    override fun disconnect2() {
        logger.logNoOp("Disconnect2")
        disconnect().enqueue()
    }

    override fun log(priority: Int, message: String) {
        logger.logNoOp(message)
    }

    override fun sendRequest(request: ProtocolRequest) {
        // Set before packets are queued, so a disconnect during sending counts as a failed
        // request.
        requestInFlight.set(true)
        // CloudInstruction bytes are cut into raw 20-byte packets (45 bytes become 20, 20 and 5),
        // and each chunk must parse or the non-null assertion throws; other messages are split by
        // Packetizer with the next counter value.
        packetQueue.addAll(request.getMessages().flatMap { message ->
            when (request) {
                is CloudInstruction -> message.data.asList()
                    .chunked(20)
                    .map { Packet.parse(it.toByteArray())!! }
                else -> Packetizer.split(message, packetCounter++)
            }
        })
        // Assigned before the first write is posted, so it is already set when a reply is parsed.
        currentRequest = request
        handler.post(sendRunnable)
    }

}
