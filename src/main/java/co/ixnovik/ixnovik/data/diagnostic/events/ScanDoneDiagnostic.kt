/*
 * Hardware is the record for one lock, built up through its Builder and fixed by build.
 */
package co.ixnovik.ixnovik.data.diagnostic.events

/**
 * What a finished scan saw, for the scan-done diagnostic.
 */
class ScanDoneDiagnostic {
    class Hardware(
        val bleName: String,
        val bleMacAddress: String?,
        val txPower: Int?,
        val rssiSamples: List<Int>,
        val deviceEvents: List<DeviceEventStatus>
    ) {
        /** A key for this lock that is not valid now, and why. */
        class DeviceEventStatus(val accessKeyId: String, val invalidReasons: List<Int>)

        /**
         * build copies deviceEvents, so events added to the builder afterwards do not change a
         * Hardware already built. txPower stays null and rssiSamples stays empty unless they are
         * set.
         */
        class Builder(val bleName: String) {
            var bleMacAddress: String? = null
                private set
            private var txPower: Int? = null
            private var rssiSamples: List<Int> = emptyList()
            /**
             * Callers add device events to this list directly, since there is no setter for it.
             */
            val deviceEvents = mutableListOf<DeviceEventStatus>()

            fun setTxPower(txPower: Int) = apply { this.txPower = txPower }

            fun setBleMacAddress(bleMacAddress: String?) = apply { this.bleMacAddress = bleMacAddress }

            fun setRssiSamples(rssiSamples: IntArray) = apply { this.rssiSamples = rssiSamples.toList() }

            fun build() = Hardware(bleName, bleMacAddress, txPower, rssiSamples, deviceEvents.toList())
        }
    }
}
