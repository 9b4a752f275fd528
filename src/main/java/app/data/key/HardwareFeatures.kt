/*
 * Converts a list of hardware features to one comma-separated string of names and back, dropping
 * any name for which DeviceCommandNames.fromName returns null.
 */
@file:JvmName("HardwareFeatures")

package app.data.key

import co.ixnovik.ixnovik.common.DeviceCommandNames
import co.ixnovik.ixnovik.common.DeviceCommand

fun joinHardwareFeatures(features: List<DeviceCommand>): String =
    features.joinToString(separator = ",") { DeviceCommandNames.toName(it) }

fun parseHardwareFeatures(s: String): List<DeviceCommand> =
    s.split(",").mapNotNull { raw ->
        DeviceCommandNames.fromName(raw)
    }
