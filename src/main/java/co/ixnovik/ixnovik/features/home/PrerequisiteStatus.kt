/*
 * Lists the results a PrerequisiteManager check can report. OK means every checked prerequisite
 * passed.
 */
package co.ixnovik.ixnovik.features.home

public enum class PrerequisiteStatus { OK, BLE_DISABLED, APP_UPDATE_REQUIRED, APP_UPDATE_AVAILABLE, PERMISSION_DENIED, LOCATION_SERVICES_DISABLED, SHOW_INSTANT_SCAN_TUTORIAL, EVENT_LOGS_FLUSH_REQUIRED, NO_SESSION }
