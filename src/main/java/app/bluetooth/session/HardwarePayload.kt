/*
 * Holds an unlock duration and cloud data and serialises them into one CBOR map keyed
 * unlockDuration and cloudData, with the duration widened to a long.
 */
package app.bluetooth.session

import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborEncoder
import java.io.ByteArrayOutputStream

data class HardwarePayload(val unlockDuration: Int, val cloudData: ByteArray) {
  fun toCbor(): ByteArray {
    val baos = ByteArrayOutputStream()
    CborBuilder().addMap()
      .put("unlockDuration", unlockDuration.toLong())
      .put("cloudData", cloudData)
      .end()
      .build()
      .let { CborEncoder(baos).encode(it) }
    return baos.toByteArray()
  }
}
