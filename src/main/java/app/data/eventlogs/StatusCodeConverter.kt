/*
 * Converts status code lists to and from JSON with Gson, using a TypeToken subclass to keep the
 * generic element type that erasure would otherwise drop.
 */
package app.data.eventlogs

import co.ixnovik.ixnovik.data.entity.StatusCode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StatusCodeConverter {

  fun stringToStatusCodes(json: String): ArrayList<StatusCode> {
    val type = StatusCodeListType().type
    return Gson().fromJson(json, type)
  }

  fun statusCodesToString(statusCodes: ArrayList<StatusCode>): String = Gson().toJson(statusCodes)

  class StatusCodeListType : TypeToken<ArrayList<StatusCode>>()
}
