/*
 * Room converter that stores an Int list as Gson JSON text, for example [1,2,3] as "[1,2,3]". The
 * TypeToken keeps the element type at runtime.
 */
package co.ixnovik.ixnovik.data.local

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class IntegerListConverter {
    @TypeConverter
    fun jsonToIntList(json: String): List<Int> {
        val type = object : TypeToken<List<Int>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun intListToJson(ints: List<Int>): String {
        return Gson().toJson(ints)
    }
}
