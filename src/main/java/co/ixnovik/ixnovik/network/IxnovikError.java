package co.ixnovik.ixnovik.network;

/**
 * The server's error body {code, message}. A Java class, so that a plain Moshi reads it.
 */
public final class IxnovikError {
    public int code;
    public String message;
}
