/*
 * Converts Date to and from UTC text with milliseconds for Gson, using one formatter held by the
 * adapter.
 */
package co.ixnovik.ixnovik.core.di

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class UtcDateAdapter : JsonSerializer<Date?>, JsonDeserializer<Date> {

    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(dateFormat.format(src))
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Date {
        // A null element yields Date(0). Text that does not match the pattern raises
        // ParseException, which is rethrown as JsonParseException so Gson reports it as a parse
        // failure.
        return json?.let {
            try {
                dateFormat.parse(json.asString)
            } catch (e: ParseException) {
                throw JsonParseException(e)
            }
        } ?: Date(0)
    }
}
