/*
 * Room converter that stores a Long list as Gson JSON text, for example [5,6] as "[5,6]". The
 * TypeToken keeps the element type at runtime.
 */
package co.ixnovik.ixnovik.data.local

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LongListConverter {
    @TypeConverter
    fun stringToLongList(json: String): List<Long> {
        val type = object : TypeToken<List<Long>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun longListToString(longs: List<Long>): String {
        return Gson().toJson(longs)
    }
}
