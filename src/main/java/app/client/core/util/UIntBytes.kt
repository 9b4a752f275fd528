package app.client.core.util

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The four bytes of this value, little-endian (the order parseAsUInt reads). */
fun UInt.toBytes(): ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(toInt()).array()
