package co.ixnovik.ixnovik.data.local

import androidx.room.TypeConverter

// Arrays are separated by ";", the bytes of one array by ","
object ByteArrayListConverter {
    @TypeConverter
    @JvmStatic
    fun parse(s: String): List<ByteArray> {
        val result = mutableListOf<ByteArray>()
        // An empty list is stored as empty text.
        if (s.isEmpty()) return result
        for (chunk in s.split(";")) {
            // Each value must be a decimal integer; an empty chunk is an empty array, anything else
            // throws NumberFormatException.
            val ints = chunk.split(",").filter { it.isNotEmpty() }.map {it.toInt()}
            result.add(ints.map { it.toByte() }.toByteArray())
        }
        return result
    }

    @TypeConverter
    @JvmStatic
    fun serialize(list: List<ByteArray>): String {
        // Bytes stay signed, so [[1, -1], [3]] becomes "1,-1;3".
        return list.joinToString(";") { bytes ->
            bytes.map { it.toInt() }.joinToString(",")
        }
    }
}
