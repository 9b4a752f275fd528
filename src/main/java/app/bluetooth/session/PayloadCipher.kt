/*
 * Encrypts with AES-CBC under a fresh random 16-byte IV and returns the IV followed by the
 * ciphertext; encryptPacket puts one header byte in front.
 */
package app.bluetooth.session

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object PayloadCipher {

    private fun generateIv(): ByteArray = SecureRandom.getInstance("SHA1PRNG").let { random ->
        ByteArray(16).also { random.nextBytes(it) }
    }

    fun encrypt(data: ByteArray, key: ByteArray): ByteArray {
        val iv = generateIv()
        val ivSpec = IvParameterSpec(iv)
        val keySpec = SecretKeySpec(key, "AES")
        // NoPadding requires the data length to be a multiple of 16, or doFinal throws; the key
        // must be 16, 24 or 32 bytes.
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        val encrypted = cipher.doFinal(data)
        return iv + encrypted
    }


    fun encryptPacket(data: ByteArray, key: ByteArray, header: Byte) =
        byteArrayOf(header) + encrypt(data, key)
}
