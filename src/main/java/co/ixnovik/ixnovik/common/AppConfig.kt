/*
 * Groups the Parse and API configuration objects under one read-only interface.
 */
package co.ixnovik.ixnovik.common

interface AppConfig {
    val parseConfiguration: ParseConfiguration
    val apiConfiguration: ApiConfiguration
}
