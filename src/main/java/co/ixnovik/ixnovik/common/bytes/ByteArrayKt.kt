/*
 * Byte array helpers that read the first four bytes as an unsigned 32-bit integer (little-endian
 * by default) and format bytes as dash-separated two-digit uppercase hex after a "(0x) " prefix.
 */
package co.ixnovik.ixnovik.common.bytes

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

fun ByteArray.parseAsUInt(byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN) : UInt {
    check(size >= 4) { "Array too small, current ${size}" }
    val buffer = ByteBuffer.wrap(this, 0, 4).order(byteOrder)
    val value = buffer.int
    return value.toUInt()
}

fun ByteArray.toHexString() : String {
    return "(0x) " + this.joinToString(separator = "-") { b ->
        var s = 0xFF.and(b.toInt()).toString(16)
        s = s.uppercase(Locale.getDefault())
        s = s.padStart(2, '0')
        s
    }
}
