/*
 * Declares a TextItem that carries a target BLE name for a connect request.
 */
package co.ixnovik.ixnovik.features.home

class ConnectTargetRequest(targetBleName: String) : TextItem(targetBleName)
