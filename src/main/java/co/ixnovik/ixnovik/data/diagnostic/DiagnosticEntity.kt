package co.ixnovik.ixnovik.data.diagnostic

import java.util.Date

/**
 * One row of table diagnostic. errorCodes, hardwareFound and hardwareDisplayed hold JSON array text.
 */
data class DiagnosticEntity(
    val id: Int? = null,
    val createdAt: Date,
    val securityTime: Date?,
    val type: DiagnosticType,
    val osVersion: String,
    val appVersion: String,
    val debugData: String? = null,
    val trigger: String? = null,
    val automaticToggle: Boolean? = null,
    val wallReaderEnabled: Boolean? = null,
    val wallReaderRangeSetting: Int? = null,
    val bluetoothEnabled: Boolean? = null,
    val networkTrafficEnabled: Boolean? = null,
    val selectedHardware: String? = null,
    val selectedAccessKeyId: String? = null,
    val executionTime: Long? = null,
    val success: Boolean? = null,
    val errorCodes: String? = null,
    val hardwareFound: String? = null,
    val hardwareDisplayed: String? = null,
    val etag: String? = null,
    val locationServicesRequired: Boolean? = null,
    val locationServicesEnabled: Boolean? = null
)
