/*
 * Contract for logging a named analytics event with optional string key/value attributes.
 */
package app.analytics

interface EventLogger {

    fun logEvent(event: String, vararg attributes: Pair<String, String>)
}
