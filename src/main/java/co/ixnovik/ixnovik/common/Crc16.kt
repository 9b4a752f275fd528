/*
 * Computes a 16-bit CCITT CRC (polynomial 0x1021) one byte at a time. compute starts from 0xffff
 * and update continues from a prior value, so chaining update over chunks gives the whole-buffer
 * result.
 */
package co.ixnovik.ixnovik.common

object Crc16 {

    fun compute(data: ByteArray, offset: Int, length: Int): Int {
        val initialValue = 0xffff
        return update(initialValue, data, offset, length)
    }

    fun update(crc: Int, data: ByteArray, offset: Int, length: Int): Int {
        var updatedCrc = crc and 0xffff

        // Covers data[offset] to data[offset+length-1]; length 0 returns the masked input crc
        // unchanged.
        for (j in offset until (length + offset)) {
            // Swaps the crc's two bytes, then xors in the next data byte.
            val i1 = updatedCrc
                .shl(8).and(0xffff)
                .or(updatedCrc
                    .shr(8)
                    .and(0xffff)
                )
                .xor(data[j].toInt().and(0xff))
                .and(0xffff)

            val i2 = i1
                .xor(i1.and(0xff).shr(4))
                .and(0xffff)

            val i3 = i2
                .xor(i2
                    .shl(8)
                    .shl(4)
                ).and(0xffff)

            updatedCrc = i3.xor(i3
                .and(0xff).shl(4)
                .shl(1)
            ).and(0xffff)
        }

        return updatedCrc.and(0xffff)
    }
}
