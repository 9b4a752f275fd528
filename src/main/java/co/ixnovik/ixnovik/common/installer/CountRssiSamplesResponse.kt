/*
 * Moshi fails the parse if count is missing or null.
 */
package co.ixnovik.ixnovik.common.installer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CountRssiSamplesResponse(val count: Int)
