/*
 * Stand-in of an NFC sticker (an NFC Forum type 2 tag) for the tests, where Robolectric has no tag:
 * the platform's tag service (android.nfc.INfcTag) behind a Tag that Ndef.get reads as an NDEF tag.
 * Robolectric's shadow of TagTechnology.connect() only keeps a flag, so the tag comes with its NDEF
 * technology selected, as the platform's connect leaves it. It keeps the NDEF message written to it
 * while it fits, and refuses writes once it is made read-only; a sticker made not lockable refuses to be
 * made read-only, as the platform's service answers for such a tag.
 */
package nfc;

import android.nfc.ErrorCodes;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.IBinder;

/** One sticker: hand {@link #tag()} to the app as the system does, then read what it holds. */
public final class StandInTag implements INfcTag {
    private static final int HANDLE = 1;
    private static final int CAPACITY = 137;
    private final Tag tag;
    private NdefMessage message;
    private final boolean lockable;
    private boolean readOnly;

    public StandInTag() {
        this(true);
    }

    public StandInTag(boolean lockable) {
        this.lockable = lockable;
        Bundle ndef = new Bundle();
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, CAPACITY);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        tag = new Tag(new byte[] {0x04, 0x13, 0x57, 0x24, 0x68, 0x1A, (byte) 0x80}, new int[] {TagTechnology.NDEF},
                new Bundle[] {ndef}, HANDLE, 0, this);
        tag.setConnectedTechnology(TagTechnology.NDEF);
    }

    public Tag tag() {
        return tag;
    }

    /** The message written last, or null. */
    public synchronized NdefMessage message() {
        return message;
    }

    public synchronized boolean readOnly() {
        return readOnly;
    }

    @Override public boolean isNdef(int handle) {
        return handle == HANDLE;
    }

    @Override public boolean isPresent(int handle) {
        return handle == HANDLE;
    }

    @Override public synchronized int ndefWrite(int handle, NdefMessage written) {
        if (handle != HANDLE || readOnly || written.getByteArrayLength() > CAPACITY) {
            return ErrorCodes.ERROR_IO;
        }
        message = written;
        return ErrorCodes.SUCCESS;
    }

    @Override public synchronized int ndefMakeReadOnly(int handle) {
        if (handle != HANDLE) {
            return ErrorCodes.ERROR_IO;
        }
        if (!lockable) {
            return ErrorCodes.ERROR_INVALID_PARAM;
        }
        readOnly = true;
        return ErrorCodes.SUCCESS;
    }

    @Override public boolean isTagUpToDate(long cookie) {
        return true;
    }

    @Override public IBinder asBinder() {
        return null;
    }

    // Not called by the app under Robolectric (connect and close are shadowed; a sticker is only written).

    @Override public int connect(int handle, int technology) {
        throw new UnsupportedOperationException();
    }

    @Override public int reconnect(int handle) {
        throw new UnsupportedOperationException();
    }

    @Override public void resetTimeouts() {
        throw new UnsupportedOperationException();
    }

    @Override public int[] getTechList(int handle) {
        throw new UnsupportedOperationException();
    }

    @Override public TransceiveResult transceive(int handle, byte[] data, boolean raw) {
        throw new UnsupportedOperationException();
    }

    @Override public NdefMessage ndefRead(int handle) {
        throw new UnsupportedOperationException();
    }

    @Override public boolean ndefIsWritable(int handle) {
        throw new UnsupportedOperationException();
    }

    @Override public int formatNdef(int handle, byte[] key) {
        throw new UnsupportedOperationException();
    }

    @Override public Tag rediscover(int handle) {
        throw new UnsupportedOperationException();
    }

    @Override public int setTimeout(int technology, int timeout) {
        throw new UnsupportedOperationException();
    }

    @Override public int getTimeout(int technology) {
        throw new UnsupportedOperationException();
    }

    @Override public boolean canMakeReadOnly(int ndefType) {
        throw new UnsupportedOperationException();
    }

    @Override public int getMaxTransceiveLength(int technology) {
        throw new UnsupportedOperationException();
    }

    @Override public boolean getExtendedLengthApdusSupported() {
        throw new UnsupportedOperationException();
    }
}
