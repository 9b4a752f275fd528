/*
 * Declares a TextItem that carries a target BLE name for a scan request.
 */
package co.ixnovik.ixnovik.features.home

class ScanTargetRequest(targetBleName: String) : TextItem(targetBleName)
