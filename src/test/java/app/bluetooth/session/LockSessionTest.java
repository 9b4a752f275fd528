/*
 * Tests the BLE layer below the session on its own: the scanner BluetoothSessionFactory builds, a
 * BleManager from ContextHandlerFactory, and BluetoothToggler, against StandInLock instances and
 * Robolectric's adapter. exchange() paces requests as the session does, sending the next queued
 * request on each Right the connection emits. Each test idles the main looper for a fixed span,
 * then reads its TestSubscriber and what the lock received().
 */
package app.bluetooth.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import app.logging.Logger;
import arrow.core.Either;
import co.ixnovik.ixnovik.common.Instruction;
import co.ixnovik.ixnovik.common.ReceivedMessage;
import co.ixnovik.ixnovik.core.Clock;
import co.ixnovik.ixnovik.core.di.BluetoothModule;
import co.ixnovik.ixnovik.core.platform.BluetoothToggler;
import co.ixnovik.ixnovik.data.entity.StatusCode;
import io.reactivex.subscribers.TestSubscriber;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import kotlin.Unit;
import lock.StandInLock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scan and unlock through the app's own BLE layer, against the stand-in lock. */
@RunWith(RobolectricTestRunner.class)
public class LockSessionTest {
    /**
     * The same 16 bytes serve as each lock's key and are passed to both instructions.
     */
    private static final byte[] AES = "0123456789abcdef".getBytes();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Discards everything, reportError included, so a reported error does not by itself fail a
     * test here.
     */
    private final Logger logger = new Logger() {
        @Override public void logDebug(String message) { }
        @Override public void logWarning(String message) { }
        @Override public void logInfo(String message) { }
        @Override public void logDebugToRollbar(String message) { }
        @Override public void logToCrashlytics(String message) { }
        @Override public void reportError(Throwable throwable) { }
        @Override public void recordException(Throwable throwable) { }
        @Override public void logNoOp(String message) { }
    };

    /** As the Dagger graph builds it: BluetoothModule's scanner and limiter, AppModule's controller. */
    private BleScanner scanner() {
        BluetoothModule module = new BluetoothModule();
        return BluetoothSessionFactory.newInstance(module.provideRateLimiter(Clock.INSTANCE), module.provideLeScanner(), logger,
                new BluetoothToggler(BluetoothAdapter.getDefaultAdapter(), app));
    }

    /**
     * Keeps only Right values, in emission order and with duplicates kept; Left device-state
     * updates are skipped, so [Left, Right(LOCK-1)] gives [LOCK-1].
     */
    private static List<String> names(TestSubscriber<Either<DeviceState, BluetoothDevice>> found) {
        List<String> names = new ArrayList<>();
        for (Either<DeviceState, BluetoothDevice> e : found.values()) {
            if (e instanceof Either.Right) {
                names.add(((Either.Right<BluetoothDevice>) e).getB().getName());
            }
        }
        return names;
    }

    private static void idle(int seconds) {
        // Advances the paused main-looper clock and runs the tasks that fall due; no wall time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Connects, then sends each request once the link is ready or the last one was answered, as the session does. */
    private TestSubscriber<Either<ConnectFailure, ConnectResult>> exchange(BleManager manager, BluetoothDevice device, ProtocolRequest... requests) {
        List<ProtocolRequest> queue = new ArrayList<>(Arrays.asList(requests));
        // Each Right sends the next request. With two requests, the first Right (index 0) sends
        // the time sync, its response (index 1) sends the schedule, and the schedule's response
        // (index 2) finds the queue empty. A Left sends nothing.
        TestSubscriber<Either<ConnectFailure, ConnectResult>> results = manager.connect2(device)
                .doOnNext(e -> {
                    if (e instanceof Either.Right && !queue.isEmpty()) {
                        manager.sendRequest(queue.remove(0));
                    }
                })
                .test();
        // Five seconds of looper time cover the whole exchange; anything slower leaves fewer
        // values for the asserts.
        idle(5);
        return results;
    }

    private static StatusCode status(TestSubscriber<Either<ConnectFailure, ConnectResult>> results, int index) {
        // Throws ClassCastException if the value at that index is a Left or is not a Response.
        return ((ConnectResult.Response) ((Either.Right<ConnectResult>) results.values().get(index)).getB()).getStatusCode();
    }

    private BleManager bleManager() {
        return ContextHandlerFactory.newInstance(app, new Handler(Looper.getMainLooper()), logger).createBleManager();
    }

    @Test
    public void scannerListsTheAdvertisingDoorAndNotTheSilentOne() {
        new StandInLock("LOCK-1", AES).start();
        // This lock is started but silent, so the scan must leave it out.
        new StandInLock("LOCK-2", AES).silent(true).start();

        TestSubscriber<Either<DeviceState, BluetoothDevice>> found = scanner().bluetoothDevices().test();
        idle(1);

        assertEquals(Collections.singletonList("LOCK-1"), names(found));
    }

    @Test
    public void timeSyncAndScheduleReachTheLockInTurn() {
        StandInLock lock = new StandInLock("LOCK-1", AES);
        BluetoothDevice device = lock.start();
        // Any 300 bytes do here; only the time packet's first eight bytes are checked.
        byte[] serverTime = new byte[300];
        Arrays.fill(serverTime, (byte) 7);

        TestSubscriber<Either<ConnectFailure, ConnectResult>> results = exchange(bleManager(), device,
                new TimeSyncInstruction(new ReceivedMessage(serverTime), "user-1", new Date(42L), AES),
                new EncryptedInstruction(new Instruction(new byte[] {1, 2, 3, 4, 5}), AES));

        assertEquals("time", lock.received().get(0).kind);
        // Date(42L) is 42 ms after the epoch. The time packet's first eight bytes, read
        // little-endian, must carry that millisecond value.
        assertEquals(42L, ByteBuffer.wrap(lock.received().get(0).data).order(ByteOrder.LITTLE_ENDIAN).getLong(0));
        assertEquals("schedule", lock.received().get(1).kind);
        // Indexes 1 and 2 are the two responses; index 0 is the Right that made exchange() send
        // the first request.
        assertEquals(StatusCode.OK, status(results, 1));
        assertEquals(StatusCode.OK, status(results, 2));
    }

    /** A Bluetooth reset asked for while Bluetooth is off turns it on, and ends once the system tells that it is on. */
    @Test
    public void aResetWhileBluetoothIsOffTurnsItOnAndEnds() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.disable();
        BluetoothToggler bluetooth = new BluetoothToggler(adapter, app);
        TestSubscriber<Unit> resets = bluetooth.observeResetEvent().test();

        bluetooth.toggle(() -> Unit.INSTANCE);
        // This broadcast tells the toggler that the adapter is on; without it the reset would not
        // end.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle(1);

        assertTrue(adapter.isEnabled());
        // The reset emits exactly one event, and isEnabling is cleared once it ends.
        assertEquals(1, resets.values().size());
        assertFalse(bluetooth.isEnabling());
    }
}
