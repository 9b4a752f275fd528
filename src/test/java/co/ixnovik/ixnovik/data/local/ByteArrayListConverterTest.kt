package co.ixnovik.ixnovik.data.local

import org.junit.Assert.assertEquals
import org.junit.Test

/** A schedule's instructions, stored as text, read back as they were written. */
class ByteArrayListConverterTest {
    private fun roundTrip(list: List<ByteArray>) =
        ByteArrayListConverter.parse(ByteArrayListConverter.serialize(list)).map { it.toList() }

    @Test
    fun noInstructionsOrAnEmptyOneReadBack() {
        assertEquals(emptyList<List<Byte>>(), roundTrip(emptyList()))
        assertEquals(listOf(listOf<Byte>(1, -1), emptyList()), roundTrip(listOf(byteArrayOf(1, -1), byteArrayOf())))
    }
}
