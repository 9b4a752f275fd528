/*
 * Builds and reads the byte messages exchanged with a device. Java code lays out the plain
 * configuration messages and gathers inputs, while native functions from native-lib build delegate
 * packages and instruction sets. encrypt passes finished plaintext to PayloadCipher along with the
 * caller's key. Version strings are split into three integers first, and only the first serial in
 * the list goes into the hand-built messages. Replies are decoded from byte 0 for the message kind
 * and byte 1 for the status.
 */
package co.ixnovik.ixnovik.protocol;

import co.ixnovik.ixnovik.data.entity.StatusCode;

import app.bluetooth.session.PayloadCipher;

import java.util.Date;
import java.util.List;

public class DeviceProtocol {
    static {
        // Runs at class initialisation, before any native method can be called; if the library
        // cannot be loaded, the class fails to initialise.
        System.loadLibrary("native-lib");
    }

    /**
     * Byte 0 is ID 4, bytes 1 to 4 hold the first serial in little-endian order, and the serial
     * string's bytes follow in the platform default charset. For example, serial 0x01020304 is
     * written as 04 03 02 01. An empty list throws from get(0).
     */
    public static byte[] buildConfigMessage(String deviceSerialString, List<Integer> serialList) {
        byte[] deviceSerial = deviceSerialString.getBytes();
        int serial = serialList.get(0);

        byte[] msg = new byte[1 + 4 + deviceSerial.length];
        // Message ID is stored as 8 bits [1b]
        byte messageId = (byte) 4;
        byte[] serialBytes = new byte[]{
                (byte) (serial & 0xFF),
                (byte) ((serial >> 8) & 0xFF),
                (byte) ((serial >> 16) & 0xFF),
                (byte) ((((long)serial) >> 24) & 0xFF)
        };

        System.arraycopy(new byte[]{messageId}, 0, msg, 0, 1);
        System.arraycopy(serialBytes, 0, msg, 1, 4);
        System.arraycopy(deviceSerial, 0, msg, 5, deviceSerial.length);

        return msg;
    }

    private static int[] parseVersion(String version) {
        // split takes a regex, so the dot is escaped. "2.10.3" gives {2, 10, 3}; any parts past
        // the third are ignored, fewer than three throw ArrayIndexOutOfBoundsException, and
        // non-numbers throw NumberFormatException.
        String[] versionStrings = version.split("\\.");

        int[] versionIntegers = new int[]{Integer.parseInt(versionStrings[0]), Integer.parseInt(versionStrings[1]),
                Integer.parseInt(versionStrings[2])};

        return versionIntegers;
    }

    public static byte[] buildEncryptedMessage(String deviceSerialString, List<Integer> serialList, byte[] key) {
        byte[] deviceSerial = deviceSerialString.getBytes();
        int serial = serialList.get(0);

        // message ID is stored as 8 bits (one byte)

        byte messageId = (byte) 4;
        byte[] serialBytes = new byte[]{
                (byte) (serial & 0xFF),
                (byte) ((serial >> 8) & 0xFF),
                (byte) ((serial >> 16) & 0xFF),
                (byte) ((((long)serial) >> 24) & 0xFF)
        };

        // Holds the same fields as buildConfigMessage shifted one byte right, which leaves byte 0
        // free for the length.
        byte[] msg = new byte[1 + 1 + 4 + deviceSerial.length];
        System.arraycopy(new byte[]{messageId}, 0, msg, 1, 1);
        System.arraycopy(serialBytes, 0, msg, 2, 4);
        System.arraycopy(deviceSerial, 0, msg, 6, deviceSerial.length);

        // first byte is the length of the message without itself, then padding makes the total a multiple of 16
        byte[] padding = new byte[16 - (msg.length % 16)];
        // The length counts everything after byte 0 before padding, and the cast keeps only its
        // low eight bits. Padding is 1 to 16 zero bytes: a 6-byte serial string gives a 12-byte
        // msg, length 11 and 4 padding bytes (16 total), while a 10-byte string gives 16 bytes
        // plus a full 16 of padding.
        msg[0] = (byte) (msg.length - 1);
        byte[] finalMsg = new byte[msg.length + padding.length];
        System.arraycopy(msg, 0, finalMsg, 0, msg.length);
        System.arraycopy(padding, 0, finalMsg, msg.length, padding.length);

        return encrypt(finalMsg, key);
    }

    public static byte[] buildDelegatePackage(String appVersionString, String firmwareVersionString, String terminalVersionString, String deviceSerialString, List<Integer> serialList, byte[] newKey, Date timestamp) {
        int[] deviceSerial = new int[serialList.size()];
        for (int i = 0; i < serialList.size(); i++) {
            deviceSerial[i] = serialList.get(i);
        }

        int[] appVersion = parseVersion(appVersionString);
        int[] firmwareVersion = parseVersion(firmwareVersionString);
        int[] terminalVersion = parseVersion(terminalVersionString);

        // Uses fixed options: revokeOld true, reboot false, reason 0, enableLogs false. The serial
        // string's bytes fill the native parameter named key, and the native result is encrypted
        // with newKey.
        return encrypt(getDelegatePackage(appVersion, firmwareVersion, terminalVersion, timestamp.getTime(), deviceSerial, deviceSerialString.getBytes(), true, false, 0, false), newKey);
    }

    public static byte[] buildDelegatePackageWithOptions(String appVersionString, String firmwareVersionString, String terminalVersionString, String deviceSerialString, List<Integer> serialList, int reason, byte[] newKey, Date timestamp, boolean reboot) {
        int[] deviceSerial = new int[serialList.size()];
        for (int i = 0; i < serialList.size(); i++) {
            deviceSerial[i] = serialList.get(i);
        }

        int[] appVersion = parseVersion(appVersionString);
        int[] firmwareVersion = parseVersion(firmwareVersionString);
        int[] terminalVersion = parseVersion(terminalVersionString);

        // reboot is passed as both the reboot and enableLogs arguments, while revokeOld stays
        // true.
        return encrypt(getDelegatePackage(appVersion, firmwareVersion, terminalVersion, timestamp.getTime(), deviceSerial, deviceSerialString.getBytes(), true, reboot, reason, reboot), newKey);
    }

    private static byte[] encrypt(byte[] plaintext, byte[] key) {
        // Every message is encrypted with the same third argument, 10.
        return PayloadCipher.INSTANCE.encryptPacket(plaintext, key, (byte) 10);
    }

    public static DeviceProtocol.MessageType getMessageType(byte[] message) {
        DeviceProtocol.MessageType messageType = DeviceProtocol.MessageType.Def;
        // 5 is the DeviceDelegateAck message ID
        if (message[0] == 5) {
            messageType = DeviceProtocol.MessageType.DeviceDelegateAck;
        }

        return messageType;
    }

    public static native byte[] getDelegatePackage(int[] appVersion, int[] firmwareVersion, int[] terminalVersion, long timestamp, int[] deviceSerial, byte[] key, boolean revokeOld, boolean reboot, int reason, boolean enableLogs);

    public static native byte[][] getDummyMessages(int count);

    public static native byte[][] getScheduleInstructionMessages(byte[] deviceSerial);

    public static native byte[][] getTimeInstructionMessages(byte[] plaintext, byte[] key, long timestamp);

    public static native byte getTerminalOverrides(int[] allowlist, int[] blacklist);

    public static StatusCode getStatusCode(byte[] message) {
        // Reads byte 1, so a reply needs at least two bytes. For example, {5, 1} gives OK, while
        // an unmatched code such as 7 gives DEVICE_UNKNOWN_ERROR.
        return message[1] == DeviceProtocol.DeviceStatus.success.code ? StatusCode.OK : (message[1] == DeviceProtocol.DeviceStatus.timeWindowError.code ? StatusCode.DEVICE_TIMEWINDOW_ERROR : (message[1] == DeviceProtocol.DeviceStatus.incorrectKey.code ? StatusCode.DEVICE_INCORRECT_KEY : (message[1] == DeviceProtocol.DeviceStatus.unableToExecute.code ? StatusCode.DEVICE_UNABLE_TO_EXECUTE : StatusCode.DEVICE_UNKNOWN_ERROR)));
    }

    public enum MessageType {
        VersionNumberAck(1),
        BundleAck(2),
        ConfigurationModeAck(3),
        ModeReq(4),
        DeviceDelegateAck(5),
        Def(0);

        /**
         * The id is discarded, so these numbers serve only as labels; getMessageType compares
         * against the literal 5 instead.
         */
        MessageType(int id) {
        }
    }

    public enum DeviceStatus {
        incorrectKey(0),
        success(1),
        timeWindowError(2),
        unableToExecute(3);

        /**
         * Read by getStatusCode; private access works because this enum is nested in
         * DeviceProtocol.
         */
        private final int code;

        DeviceStatus(int i) {
            this.code = i;
        }
    }
}
