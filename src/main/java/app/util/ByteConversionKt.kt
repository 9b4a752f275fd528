/*
 * Packs an Int into four bytes, little-endian unless told otherwise; for example, 1 gives 01 00 00
 * 00.
 */
package app.util

import java.nio.ByteBuffer
import java.nio.ByteOrder

fun Int.intToBytes(byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ByteArray {
    return ByteBuffer.allocate(Int.SIZE_BYTES).order(byteOrder).putInt(this).array()
}
