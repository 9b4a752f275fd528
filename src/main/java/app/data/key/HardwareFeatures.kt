package app.data.key

import co.ixnovik.ixnovik.common.DeviceCommandNames
import co.ixnovik.ixnovik.common.HardwareFeature

fun joinHardwareFeatures(features: List<HardwareFeature>): String =
    features.joinToString(separator = ",") { DeviceCommandNames.transform(it) }

/**
 * Names for which fromName returns null are dropped, so a join and parse round trip can lose
 * entries.
 */
fun parseHardwareFeatures(s: String): List<HardwareFeature> =
    s.split(",").mapNotNull { raw ->
        DeviceCommandNames.fromName(raw)
    }
