package lock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;
import android.os.ParcelUuid;
import co.ixnovik.ixnovik.common.packet.Message;
import co.ixnovik.ixnovik.common.packet.MessageAssembler;
import co.ixnovik.ixnovik.common.packet.Packet;
import co.ixnovik.ixnovik.common.packet.Packetizer;
import co.ixnovik.ixnovik.protocol.DeviceProtocol;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's wire protocol end to end over Robolectric's Bluetooth shadows, driven with plain
 * platform calls as the app's BLE layer makes them: scan, connect, discover, enable notifications,
 * write the packets of a framed message built by the native-lib stand-in, read the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInLockTest {
    private static final byte[] KEY = "0123456789abcdef".getBytes();

    private final List<byte[]> notifications = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;
    private int messageCounter;

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            if (state == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            characteristic = g.getService(StandInLock.SERVICE).getCharacteristic(StandInLock.CHARACTERISTIC);
            g.setCharacteristicNotification(characteristic, true);
            g.writeDescriptor(characteristic.getDescriptor(StandInLock.CCCD), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            notifications.add(value);
        }
    };

    private void scanAndConnect(String bleName) {
        List<BluetoothDevice> found = new ArrayList<>();
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(StandInLock.ADVERTISED_SERVICE)).build();
        BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().startScan(Collections.singletonList(filter),
                new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, ScanResult result) {
                        found.add(result.getDevice());
                    }
                });
        assertEquals(bleName, found.get(0).getName());
        gatt = found.get(0).connectGatt(RuntimeEnvironment.getApplication(), false, callback, BluetoothDevice.TRANSPORT_LE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes the message's packets and returns the payloads of the messages notified back. */
    private List<byte[]> send(byte[] message) {
        for (Packet packet : Packetizer.INSTANCE.split(new Message(message), messageCounter++)) {
            gatt.writeCharacteristic(characteristic, packet.getRaw(), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        }
        shadowOf(Looper.getMainLooper()).idle();
        MessageAssembler assembler = new MessageAssembler();
        List<byte[]> payloads = new ArrayList<>();
        for (byte[] n : notifications) {
            for (Message m : assembler.feed(Packet.Companion.parse(n))) {
                assertTrue(m.isValid());
                payloads.add(Arrays.copyOfRange(m.getData(), 4, m.getData().length - 2));
            }
        }
        notifications.clear();
        return payloads;
    }

    /** As PayloadCipher.encrypt then Message.fromEncrypted: [0x0A, IV, AES-CBC(plain)] framed. */
    private static byte[] encrypted(byte[] plain, byte[] key) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] ct = cipher.doFinal(plain);
        return Message.Companion.fromEncrypted(ByteBuffer.allocate(16 + ct.length).put(iv).put(ct).array()).getData();
    }

    private static byte[] delegatePackage() {
        return DeviceProtocol.getDelegatePackage(new int[] {2, 1, 0}, new int[] {1, 0, 0}, new int[] {1, 0, 0},
                1_700_000_000_000L, new int[] {3600, 7200}, "delegate-key".getBytes(), true, false, 0, false);
    }

    @Test
    public void delegateUnlockAndMultiMessageTimeSyncAreAnswered() throws Exception {
        StandInLock lock = new StandInLock("LOCK-1", KEY);
        lock.start();
        scanAndConnect("LOCK-1");

        List<byte[]> replies = send(encrypted(delegatePackage(), KEY));

        assertArrayEquals(new byte[] {0x05, 0x01}, replies.get(0));
        StandInLock.Received unlock = lock.received().get(0);
        assertEquals("delegate", unlock.kind);
        ByteBuffer body = ByteBuffer.wrap(unlock.data).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(1_700_000_000_000L, body.getLong(9));
        assertEquals(7200, body.getInt(24));

        byte[] serverMessage = new byte[300];
        Arrays.fill(serverMessage, (byte) 7);
        byte[][] parts = DeviceProtocol.getTimeInstructionMessages(serverMessage, "user-1".getBytes(), 42L);
        assertEquals(2, parts.length);
        replies = send(encrypted(parts[0], KEY));
        replies.addAll(send(encrypted(parts[1], KEY)));

        assertEquals(1, replies.size());
        assertArrayEquals(new byte[] {'T', 0x00}, replies.get(0));
        byte[] time = lock.received().get(1).data;
        assertEquals(8 + 1 + 6 + 300, time.length);
        assertEquals(42L, ByteBuffer.wrap(time).order(ByteOrder.LITTLE_ENDIAN).getLong(0));
    }

    @Test
    public void wrongKeyAndBadCrcAreRefused() throws Exception {
        StandInLock lock = new StandInLock("LOCK-2", "fedcba9876543210".getBytes());
        lock.start();
        scanAndConnect("LOCK-2");

        assertArrayEquals(new byte[] {0x05, 0x03}, send(encrypted(delegatePackage(), KEY)).get(0));
        byte[] corrupted = Message.Companion.frame(new byte[] {0x04, 1, 2, 3, 4, 'k'}).getData();
        corrupted[6] ^= 1;
        assertArrayEquals(new byte[] {0x05, 0x03}, send(corrupted).get(0));

        assertEquals("bad-key", lock.received().get(0).kind);
        assertEquals("bad-crc", lock.received().get(1).kind);
    }
}
