/*
 * Stand-in of a lock device (a BLE peripheral) for tests and the start runner, built on
 * Robolectric's Bluetooth shadows; no real lock logic. It advertises a key's BLE name and service
 * UUID to the platform scanner, serves the GATT layout the app's IxnovikBleManager looks for,
 * reassembles the app's writes with the app's own packet codec, checks the CRC, decrypts with the
 * key's AES key, decodes the native-lib stand-in's messages (stubs/native-lib/native-lib.c) and
 * answers each request with the reply the app waits for, as notifications.
 */
package lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import co.ixnovik.ixnovik.common.packet.Message;
import co.ixnovik.ixnovik.common.packet.MessageAssembler;
import co.ixnovik.ixnovik.common.packet.Packet;
import co.ixnovik.ixnovik.common.packet.Packetizer;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * One lock: {@code new StandInLock(bleName, aesKey).start()} inside a Robolectric test, before the
 * app starts its scan (Robolectric's scanner hands stored results to each scan when it starts).
 * Replies and the connection come as tasks on the main looper: idle it to let them run.
 *
 * <p>Replies (payloads, framed and split with the app's Packetizer): an unlock or delegate package
 * gets {@code [0x05, 0x01]}; a schedule or time instruction {@code [id, 0x00]} after its last
 * message; dummy messages the echo of the last one; a cloud instruction (length-prefixed CBOR, no
 * CRC) {@code [0x05, 0x01]}. A bad CRC, a wrong key or an unknown message gets {@code [0x05, 0x03]}
 * ("unable to execute", an error in both of the app's reply mappings); a packet out of order none.
 * Time windows and the delegate key are not checked.
 */
public final class StandInLock {
    /** Advertised service UUID (BleScanner's default filter). */
    public static final UUID ADVERTISED_SERVICE = UUID.fromString("5B36D774-8A3E-4401-AFAC-B78A2499ABCA");
    /** GATT service and its one write + notify characteristic (IxnovikBleManager). */
    public static final UUID SERVICE = UUID.fromString("a495ff10-c5b1-4b44-b512-1370f02d74de");
    public static final UUID CHARACTERISTIC = UUID.fromString("a495ff11-c5b1-4b44-b512-1370f02d74de");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final byte[] ACK = {0x05, 0x01};
    private static final byte[] REFUSED = {0x05, 0x03};

    /** What the lock took from one request: kind, the decoded content and the reply (null: none). */
    public static final class Received {
        /**
         * unlock (the app's 0.x/1.x format; data = [0x04, start time LE32, delegate key]),
         * delegate (native 'U' body), schedule, time (native bodies, chunks joined), dummy,
         * cloud (length prefix + CBOR), bad-crc, bad-key, unknown (data = the raw message),
         * framing (a packet out of order; data = the packet, no reply).
         */
        public final String kind;
        public final byte[] data;
        public final byte[] reply;

        Received(String kind, byte[] data, byte[] reply) {
            this.kind = kind;
            this.data = data;
            this.reply = reply;
        }

        @Override
        public String toString() {
            return kind + " " + data.length + " bytes";
        }
    }

    private final String name;
    private final byte[] aesKey;
    private UUID advertisedService = ADVERTISED_SERVICE;
    private String address;
    private volatile boolean silent;
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic data;
    private MessageAssembler assembler = new MessageAssembler();
    private final ByteArrayOutputStream chunks = new ByteArrayOutputStream();
    private boolean notifying;
    private int messageCounter;

    public StandInLock(String bleName, byte[] aesKey) {
        this.name = bleName;
        this.aesKey = aesKey;
        int h = bleName.hashCode();
        this.address = String.format("CA:FE:%02X:%02X:%02X:%02X", h >>> 24, (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF);
    }

    public StandInLock serviceUuid(UUID uuid) {
        advertisedService = uuid;
        return this;
    }

    public StandInLock address(String mac) {
        address = mac;
        return this;
    }

    /** Silent: not advertised when started so, and no reply to anything (connections still come up). */
    public StandInLock silent(boolean on) {
        silent = on;
        return this;
    }

    /** Switches Bluetooth on, advertises (unless silent) and accepts GATT connections. */
    public BluetoothDevice start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::onConnect);
        if (!silent) {
            ScanRecord record = ScanRecord.parseFromBytes(advertisement());
            ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
            scanner.addScanResult(new ScanResult(device, record, -50, SystemClock.elapsedRealtimeNanos()));
        }
        return device;
    }

    public BluetoothDevice device() {
        return device;
    }

    public List<Received> received() {
        return new ArrayList<>(received);
    }

    /** Flags, the complete 128-bit service UUID list and the complete local name. */
    private byte[] advertisement() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(3 + 18 + 2 + nameBytes.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put(new byte[] {2, 0x01, 0x06, 17, 0x07});
        b.putLong(advertisedService.getLeastSignificantBits()).putLong(advertisedService.getMostSignificantBits());
        b.put((byte) (nameBytes.length + 1)).put((byte) 0x09).put(nameBytes);
        return b.array();
    }

    private void onConnect(BluetoothGatt newGatt) {
        gatt = newGatt;
        assembler = new MessageAssembler();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Every value the app writes passes through setValue (the shadow's writeCharacteristic
        // sets it before reporting the write); the lock reads it after the write is reported.
        data = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                if (!notifying && value != null) {
                    byte[] copy = value.clone();
                    handler.post(() -> onWrite(copy));
                }
                return super.setValue(value);
            }
        };
        data.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(data);
        handler.post(() -> shadowGatt.notifyConnection(address));
    }

    private void onWrite(byte[] raw) {
        Packet packet = Packet.Companion.parse(raw);
        if (packet == null) {
            return;
        }
        List<Message> messages;
        try {
            messages = assembler.feed(packet);
        } catch (IllegalStateException e) {
            // Out of order (a lost packet, or a length prefix over 255): recorded, not answered.
            assembler = new MessageAssembler();
            answer("framing", raw, null);
            return;
        }
        for (Message message : messages) {
            handle(message.getData(), message.isValid());
        }
    }

    private void handle(byte[] m, boolean crcValid) {
        if (!crcValid) {
            boolean cloud = m.length > 5 && ByteBuffer.wrap(m).order(ByteOrder.LITTLE_ENDIAN).getInt() == m.length - 4
                    && (m[4] & 0xFF) == 0xA2;
            answer(cloud ? "cloud" : "bad-crc", m, cloud ? ACK : REFUSED);
            return;
        }
        byte[] p = Arrays.copyOfRange(m, 4, m.length - 2);
        if (p.length >= 4 && p[1] == 'D' && (p[0] & 0xFF) == p.length - 1) {
            chunk(p, "dummy", p);
        } else if (p.length > 0 && p[0] == 0x0A) {
            byte[] x = decrypt(p);
            if (x == null) {
                answer("bad-key", m, REFUSED);
            } else if (x[1] == 0x04) {
                answer("unlock", Arrays.copyOfRange(x, 1, x.length), ACK);
            } else if (x[1] == 'U') {
                chunk(x, "delegate", ACK);
            } else {
                chunk(x, x[1] == 'S' ? "schedule" : "time", new byte[] {x[1], 0x00});
            }
        } else if (p.length > 0 && p[0] == 0x04) {
            answer("unlock", p, ACK);
        } else {
            answer("unknown", m, REFUSED);
        }
    }

    /** AES-CBC without padding, IV = bytes 1..16; null unless the plaintext has a known layout. */
    private byte[] decrypt(byte[] p) {
        if (p.length < 33 || (p.length - 17) % 16 != 0) {
            return null;
        }
        byte[] x;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(p, 1, 16));
            x = cipher.doFinal(p, 17, p.length - 17);
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
        int end = (x[0] & 0xFF) + 1;
        boolean known = end >= 2 && (x[1] == 0x04 || (x[1] == 'U' || x[1] == 'S' || x[1] == 'T') && end >= 4);
        if (!known || end > x.length - 1 || x.length - end > 16) {
            return null;
        }
        for (int i = end; i < x.length; i++) {
            if (x[i] != 0) {
                return null;
            }
        }
        return Arrays.copyOf(x, end);
    }

    /** A native-lib message [len, id, index, count, body]: answers once its last chunk is in. */
    private void chunk(byte[] x, String kind, byte[] reply) {
        if (x[2] == 0) {
            chunks.reset();
        }
        chunks.write(x, 4, x.length - 4);
        if ((x[2] & 0xFF) == (x[3] & 0xFF) - 1) {
            answer(kind, chunks.toByteArray(), reply);
        }
    }

    private void answer(String kind, byte[] content, byte[] reply) {
        received.add(new Received(kind, content, silent ? null : reply));
        if (silent || reply == null || gatt == null) {
            return;
        }
        BluetoothGattDescriptor cccd = data.getDescriptor(CCCD);
        if (!Arrays.equals(cccd.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            return;
        }
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        for (Packet packet : Packetizer.INSTANCE.split(Message.Companion.frame(reply), messageCounter++)) {
            notifying = true;
            data.setValue(packet.getRaw());
            notifying = false;
            shadowGatt.getGattCallback().onCharacteristicChanged(gatt, data, packet.getRaw());
        }
    }
}
