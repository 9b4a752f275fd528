/*
 * Holds the server's reply to this exchange: its current time and flags about updating access,
 * updating the app and flushing event logs.
 */
package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class ExchangeSecurity2Response(
    val serverTime: Date,
    val updateAccess: Boolean,
    val recommendUpdateApp: Boolean,
    val updateApp: Boolean,
    val flushEventLogs: Boolean
)
