package co.ixnovik.ixnovik.features.home

import java.util.Date

/**
 * The BLE name becomes the item text.
 */
internal class UnlockEvent(val unlockUntil: Date, targetBleName: String) :
    TextItem(targetBleName)
