/*
 * Models NFC events as a closed hierarchy of requests, which say what to unlock, and statuses,
 * which report the outcome.
 */
package co.ixnovik.ixnovik.features.nfc

sealed class NfcEvent {
    sealed class NfcEventRequest : NfcEvent() {
        class ByConfiguration(val eventConfigurationId: String) : NfcEventRequest()
        class ByBleName(val bleName: String) : NfcEventRequest()

        companion object {
            /**
             * A door target becomes a request by configuration id, and a hardware target a request
             * by BLE name; the when has no else branch, so a new UnlockTarget variant needs its
             * own branch here.
             */
            fun fromContent(content: UnlockTarget): NfcEventRequest {
                return when (content) {
                    is UnlockTarget.Door -> ByConfiguration(content.eventConfigurationId)
                    is UnlockTarget.Hardware -> ByBleName(content.bleName)
                }
            }
        }
    }

    sealed class NfcEventStatus : NfcEvent() {
        object Failed : NfcEventStatus()
        object Completed : NfcEventStatus()
    }
}
