package co.ixnovik.ixnovik.protocol;

/**
 * Test-only copy of the native half of the app's DeviceProtocol (src/main/java, not yet in the
 * build), so that tests reach the native-lib stand-in through the same JNI names. Delete this file
 * once the app's DeviceProtocol compiles: the declarations are the same, callers stay as they are.
 */
public class DeviceProtocol {
    static {
        System.loadLibrary("native-lib");
    }

    public static native byte[] getDelegatePackage(int[] appVersion, int[] firmwareVersion, int[] terminalVersion, long timestamp, int[] deviceSerial, byte[] key, boolean revokeOld, boolean reboot, int reason, boolean enableLogs);

    public static native byte[][] getDummyMessages(int count);

    public static native byte[][] getScheduleInstructionMessages(byte[] deviceSerial);

    public static native byte[][] getTimeInstructionMessages(byte[] plaintext, byte[] key, long timestamp);

    public static native byte getTerminalOverrides(int[] allowlist, int[] blacklist);
}
