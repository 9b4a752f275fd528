/*
 * Represents a target BLE device by passing its name to TextItem.
 */
package co.ixnovik.ixnovik.features.home

class BleDeviceTarget(targetBleName: String) : TextItem(targetBleName)
