/*
 * Room converter that stores nested Byte lists as Gson JSON arrays of signed numbers, for example
 * [[1,-2],[3]]. The TypeToken keeps the nested element type.
 */
package co.ixnovik.ixnovik.data.local

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NestedByteListConverter {
    @TypeConverter
    fun stringToByteLists(json: String): List<List<Byte>> {
        val type = object : TypeToken<List<List<Byte>>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun byteListsToString(bytes: List<List<Byte>>) : String {
        return Gson().toJson(bytes)
    }
}
