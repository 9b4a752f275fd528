/*
 * Turns one stored DiagnosticEntity into an AddDiagnosticsRequest.Diagnostic, with transform as
 * the only public entry point. It builds three maps: event fields picked by the diagnostic's type,
 * device and version metadata, and debug data parsed from JSON. Gson parses JSON strings held on
 * the entity, and the injected DeviceInfo supplies the same device fields to every diagnostic this
 * instance maps.
 */
package co.ixnovik.ixnovik.data.diagnostic.mapper

import co.ixnovik.ixnovik.common.request.AddDiagnosticsRequest
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticEntity
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticType
import co.ixnovik.ixnovik.data.entity.DeviceInfo
import app.logging.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

class AddDiagnosticRequestMapper(
    private val deviceInformation: DeviceInfo,
    private val gson: Gson,
    private val logger: Logger
) {

    private fun deserializeList(data: String): List<Any> {
        // The anonymous TypeToken subclass keeps the generic type at runtime so Gson builds a
        // list. With element type Any, Gson reads JSON numbers as Double, so "[3]" becomes [3.0].
        val type = object : TypeToken<List<Any>>() {}.type
        return gson.fromJson(data, type)
    }

    private fun transformDebugData(diagnostic: DiagnosticEntity): Map<String, Any> {
        // A null debugData gives an empty map, so the built request carries a map either way.
        return if (diagnostic.debugData != null) {
            val type = object : TypeToken<Map<String, Any>>() {}.type
            return gson.fromJson(diagnostic.debugData, type)
        } else {
            emptyMap()
        }
    }

    private fun transformEventData(diagnostic: DiagnosticEntity): Map<String, Any?> {

        // Used as an expression over the enum, this when must cover every DiagnosticType, so a new
        // type will not compile until it gets a branch here.
        val eventData = when(diagnostic.type) {
            DiagnosticType.APP_CLOSE -> {
                emptyMap()
            }
            DiagnosticType.APP_SHOW -> {
                mapOf(
                    "wallReaderEnabled" to diagnostic.wallReaderEnabled as Boolean,
                    "wallReaderRangeSetting" to diagnostic.wallReaderRangeSetting as Int,
                    "bluetoothEnabled" to diagnostic.bluetoothEnabled as Boolean,
                    "networkTrafficEnabled" to diagnostic.networkTrafficEnabled as Boolean,
                    "locationServicesRequired" to diagnostic.locationServicesRequired,
                    "locationServicesEnabled" to diagnostic.locationServicesEnabled,
                    "currentETag" to diagnostic.etag
                )
            }
            DiagnosticType.BLE_TOGGLE_OFF -> {
                mapOf(
                    "automaticToggle" to diagnostic.automaticToggle as Boolean
                )
            }
            DiagnosticType.BLE_TOGGLE_ON -> {
                mapOf(
                    "automaticToggle" to diagnostic.automaticToggle as Boolean
                )
            }
            DiagnosticType.EXECUTE_DONE -> {
                mapOf(
                    "trigger" to diagnostic.trigger as String,
                    "selectedHardware" to diagnostic.selectedHardware as String,
                    "selectedAccessKeyId" to diagnostic.selectedAccessKeyId as String,
                    "executionTime" to diagnostic.executionTime as Long,
                    "success" to diagnostic.success as Boolean,
                    "errorCodes" to deserializeList(diagnostic.errorCodes as String)
                )
            }
            DiagnosticType.EXECUTE_START -> {
                mapOf(
                    "trigger" to diagnostic.trigger as String,
                    "selectedHardware" to diagnostic.selectedHardware as String,
                    "selectedAccessKeyId" to diagnostic.selectedAccessKeyId as String
                )
            }
            DiagnosticType.REFRESH_KEYS -> {
                mapOf(
                    "trigger" to diagnostic.trigger as String,
                    "currentETag" to diagnostic.etag
                )
            }
            DiagnosticType.SCAN_DONE -> {
                mapOf(
                    "trigger" to diagnostic.trigger as String,
                    "hardwareFound" to deserializeList(diagnostic.hardwareFound as String),
                    "hardwareDisplayed" to deserializeList(diagnostic.hardwareDisplayed as String),
                    "errorCodes" to deserializeList(diagnostic.errorCodes as String),
                    "networkTrafficEnabled" to diagnostic.networkTrafficEnabled,
                    "currentETag" to diagnostic.etag
                )
            }
            DiagnosticType.SCAN_NO_ACTION -> {
                mapOf(
                    "trigger" to diagnostic.trigger as String
                )
            }
            DiagnosticType.SCAN_START -> {
                mapOf(
                    "trigger" to diagnostic.trigger as String
                )
            }
            DiagnosticType.SECURITY_TIME_EXPIRED -> {
                emptyMap()
            }
            DiagnosticType.SET_PROFILE_START -> {
                mapOf(
                    "trigger" to diagnostic.trigger as String
                )
            }
            DiagnosticType.DEVICE_BOOT -> {
                emptyMap()
            }
        }
        return eventData
    }

    private fun transformMetadata(diagnostic: DiagnosticEntity): Map<String, Any> {
        return mapOf(
            "deviceType" to deviceInformation.type.lowercase(Locale.getDefault()),
            "deviceModel" to deviceInformation.model.lowercase(Locale.getDefault()),
            "deviceManufacturer" to deviceInformation.manufacturer.lowercase(Locale.getDefault()),
            "osVersion" to diagnostic.osVersion,
            "appVersion" to diagnostic.appVersion
        )
    }

    fun transform(diagnosticEntity: DiagnosticEntity): AddDiagnosticsRequest.Diagnostic {
        // The three builders are independent, but a failed cast or parse in eventData throws
        // before metadata or debug data are built.
        val eventData = transformEventData(diagnosticEntity)
        val metadata = transformMetadata(diagnosticEntity)
        val debugData = transformDebugData(diagnosticEntity)

        return AddDiagnosticsRequest.Diagnostic(
            type = diagnosticEntity.type.name.lowercase(Locale.ROOT),
            eventData = eventData,
            debugData = debugData,
            metadata = metadata,
            createdAt = diagnosticEntity.createdAt,
            securityTime = diagnosticEntity.securityTime
        )
    }
}
