/*
 * contains checks both bounds inclusively: with min -70 and max -50, -70 and -50 match but -71
 * does not.
 */
package co.ixnovik.ixnovik.common.installer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RssiEstimationInterval(val min: Int, val max: Int, val score: Int?, val estimate: String?, val description: String?) {
    fun contains(rssi: Int): Boolean = rssi in min..max
}
