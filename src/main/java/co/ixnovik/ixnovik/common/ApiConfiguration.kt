/*
 * Value object carrying the single server string for API configuration.
 */
package co.ixnovik.ixnovik.common

data class ApiConfiguration(val server: String)
