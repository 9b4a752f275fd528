/*
 * Stand-in of the app's JNI library "native-lib" (co.ixnovik.ixnovik.protocol.DeviceProtocol),
 * for tests and the start runner; the real library is not in the tree. It writes its inputs in a
 * plain documented form that the stand-in lock (stubs/lock) reads; it does no real lock protocol.
 *
 * Every message is  [len, id, index, count, body...] + padding
 *   len    number of bytes after the len byte, before the padding (as the app's 1.x unlock does)
 *   id     'U' delegate package, 'S' schedule, 'T' time sync, 'D' dummy
 *   index, count   position of the message and number of messages of one request (body chunks of
 *          at most 200 bytes, joined by the lock in order)
 *   padding 1 to 16 zero bytes up to a multiple of 16, since the app AES-encrypts U, S and T
 *          without padding; D is sent in clear and has none.
 * Bodies (integers little-endian):
 *   U  app[3] firmware[3] terminal[3] (one byte per version part), timestamp ms (8 bytes),
 *      flags (bit0 revokeOld, bit1 reboot, bit2 enableLogs), reason (1 byte),
 *      serial count n (1 byte), n serials (4 bytes each), key length (1 byte), key bytes
 *   S  the schedule instruction bytes
 *   T  timestamp ms (8 bytes), user id length (1 byte), user id bytes, then the server's message
 *   D  `count` filler bytes, byte i = i & 0xFF
 * getTerminalOverrides: bit i set where the two lists differ at i (i < 8).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define CHUNK 200

/* One message: header, body, zero padding when pad is set. */
static jbyteArray message(JNIEnv *env, char id, int index, int count,
                          const unsigned char *body, int size, int pad) {
    int plain = 4 + size;
    int total = pad ? plain + 16 - plain % 16 : plain;
    unsigned char *buf = calloc(total, 1);
    buf[0] = (unsigned char) (plain - 1);
    buf[1] = (unsigned char) id;
    buf[2] = (unsigned char) index;
    buf[3] = (unsigned char) count;
    if (size > 0) memcpy(buf + 4, body, size);
    jbyteArray out = (*env)->NewByteArray(env, total);
    (*env)->SetByteArrayRegion(env, out, 0, total, (const jbyte *) buf);
    free(buf);
    return out;
}

/* The body split into messages of at most CHUNK bytes (one message for an empty body). */
static jobjectArray messages(JNIEnv *env, char id, const unsigned char *body, int size, int pad) {
    int count = size > 0 ? (size + CHUNK - 1) / CHUNK : 1;
    jclass bytes = (*env)->FindClass(env, "[B");
    jobjectArray out = (*env)->NewObjectArray(env, count, bytes, NULL);
    for (int i = 0; i < count; i++) {
        int from = i * CHUNK, n = size - from < CHUNK ? size - from : CHUNK;
        jbyteArray m = message(env, id, i, count, body + from, n > 0 ? n : 0, pad);
        (*env)->SetObjectArrayElement(env, out, i, m);
        (*env)->DeleteLocalRef(env, m);
    }
    return out;
}

static int put_le(unsigned char *p, unsigned long long v, int n) {
    for (int i = 0; i < n; i++) p[i] = (unsigned char) (v >> (8 * i));
    return n;
}

static int put_versions(JNIEnv *env, unsigned char *p, jintArray version) {
    jint v[3] = {0, 0, 0};
    jsize n = (*env)->GetArrayLength(env, version);
    (*env)->GetIntArrayRegion(env, version, 0, n < 3 ? n : 3, v);
    for (int i = 0; i < 3; i++) p[i] = (unsigned char) v[i];
    return 3;
}

JNIEXPORT jbyteArray JNICALL Java_co_ixnovik_ixnovik_protocol_DeviceProtocol_getDelegatePackage(
        JNIEnv *env, jclass cls, jintArray appVersion, jintArray firmwareVersion,
        jintArray terminalVersion, jlong timestamp, jintArray deviceSerial, jbyteArray key,
        jboolean revokeOld, jboolean reboot, jint reason, jboolean enableLogs) {
    jsize serials = (*env)->GetArrayLength(env, deviceSerial);
    jsize keySize = (*env)->GetArrayLength(env, key);
    unsigned char *body = malloc(24 + 4 * serials + keySize), *p = body;
    p += put_versions(env, p, appVersion);
    p += put_versions(env, p, firmwareVersion);
    p += put_versions(env, p, terminalVersion);
    p += put_le(p, (unsigned long long) timestamp, 8);
    *p++ = (revokeOld ? 1 : 0) | (reboot ? 2 : 0) | (enableLogs ? 4 : 0);
    *p++ = (unsigned char) reason;
    *p++ = (unsigned char) serials;
    jint *s = (*env)->GetIntArrayElements(env, deviceSerial, NULL);
    for (int i = 0; i < serials; i++) p += put_le(p, (unsigned int) s[i], 4);
    (*env)->ReleaseIntArrayElements(env, deviceSerial, s, JNI_ABORT);
    *p++ = (unsigned char) keySize;
    (*env)->GetByteArrayRegion(env, key, 0, keySize, (jbyte *) p);
    p += keySize;
    jbyteArray out = message(env, 'U', 0, 1, body, (int) (p - body), 1);
    free(body);
    return out;
}

JNIEXPORT jobjectArray JNICALL Java_co_ixnovik_ixnovik_protocol_DeviceProtocol_getDummyMessages(
        JNIEnv *env, jclass cls, jint count) {
    int size = count > 0 ? count : 0;
    unsigned char *body = malloc(size + 1);
    for (int i = 0; i < size; i++) body[i] = (unsigned char) i;
    jobjectArray out = messages(env, 'D', body, size, 0);
    free(body);
    return out;
}

JNIEXPORT jobjectArray JNICALL
Java_co_ixnovik_ixnovik_protocol_DeviceProtocol_getScheduleInstructionMessages(
        JNIEnv *env, jclass cls, jbyteArray instruction) {
    jsize size = (*env)->GetArrayLength(env, instruction);
    jbyte *body = (*env)->GetByteArrayElements(env, instruction, NULL);
    jobjectArray out = messages(env, 'S', (const unsigned char *) body, size, 1);
    (*env)->ReleaseByteArrayElements(env, instruction, body, JNI_ABORT);
    return out;
}

JNIEXPORT jobjectArray JNICALL
Java_co_ixnovik_ixnovik_protocol_DeviceProtocol_getTimeInstructionMessages(
        JNIEnv *env, jclass cls, jbyteArray plaintext, jbyteArray key, jlong timestamp) {
    jsize textSize = (*env)->GetArrayLength(env, plaintext);
    jsize keySize = (*env)->GetArrayLength(env, key);
    unsigned char *body = malloc(9 + keySize + textSize), *p = body;
    p += put_le(p, (unsigned long long) timestamp, 8);
    *p++ = (unsigned char) keySize;
    (*env)->GetByteArrayRegion(env, key, 0, keySize, (jbyte *) p);
    p += keySize;
    (*env)->GetByteArrayRegion(env, plaintext, 0, textSize, (jbyte *) p);
    p += textSize;
    jobjectArray out = messages(env, 'T', body, (int) (p - body), 1);
    free(body);
    return out;
}

JNIEXPORT jbyte JNICALL Java_co_ixnovik_ixnovik_protocol_DeviceProtocol_getTerminalOverrides(
        JNIEnv *env, jclass cls, jintArray allowlist, jintArray blacklist) {
    jsize a = (*env)->GetArrayLength(env, allowlist), b = (*env)->GetArrayLength(env, blacklist);
    jsize n = a < b ? a : b;
    jint *x = (*env)->GetIntArrayElements(env, allowlist, NULL);
    jint *y = (*env)->GetIntArrayElements(env, blacklist, NULL);
    int bits = 0;
    for (int i = 0; i < n && i < 8; i++) if (x[i] != y[i]) bits |= 1 << i;
    (*env)->ReleaseIntArrayElements(env, allowlist, x, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, blacklist, y, JNI_ABORT);
    return (jbyte) bits;
}
