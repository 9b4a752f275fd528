package co.ixnovik.ixnovik.common.request

import com.squareup.moshi.JsonClass

// doesn't have any field
@JsonClass(generateAdapter = true)
class AddEventLogsResponse
