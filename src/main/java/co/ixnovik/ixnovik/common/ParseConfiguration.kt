/*
 * Holds the Parse application id, client key and server string.
 */
package co.ixnovik.ixnovik.common

data class ParseConfiguration(
    val applicationId: String,
    val clientKey: String,
    val server: String
)
