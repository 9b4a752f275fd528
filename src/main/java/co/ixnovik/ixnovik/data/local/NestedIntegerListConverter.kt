/*
 * Room converter that stores nested Int lists as Gson JSON text, for example [[1,2],[]] as
 * "[[1,2],[]]". The TypeToken keeps the nested element type.
 */
package co.ixnovik.ixnovik.data.local

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NestedIntegerListConverter {
    @TypeConverter
    fun jsonToNestedIntList(json: String): List<List<Int>> {
        val type = object : TypeToken<List<List<Int>>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun nestedIntListToJson(ints: List<List<Int>>): String {
        return Gson().toJson(ints)
    }
}
