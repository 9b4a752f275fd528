/*
 * domain may be null or absent; the configurations arrive as a list of name-only entries.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EventConfigsByBleNameResponse(val domain: Named?, val eventConfigurations: List<Named>) {
    @JsonClass(generateAdapter = true)
    class Named(val name: String)
}
