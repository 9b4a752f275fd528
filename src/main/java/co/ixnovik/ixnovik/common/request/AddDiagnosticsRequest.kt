/*
 * A batch of diagnostics in one body. Only eventData allows null map values, and createdAt and the
 * optional securityTime need a Date adapter registered with Moshi.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class AddDiagnosticsRequest(val diagnostics: List<Diagnostic>) {
    @JsonClass(generateAdapter = true)
    class Diagnostic(
        val type: String,
        val eventData: Map<String, Any?>,
        val debugData: Map<String, Any>,
        val metadata: Map<String, Any>,
        val createdAt: Date,
        val securityTime: Date?
    )
}
