package co.ixnovik.ixnovik.core

import android.content.IntentSender

sealed class LocationRequestStatus {
    object Success : LocationRequestStatus()

    /** Location is off; the sender opens the phone's location settings. */
    class ResolutionRequired(val intentSender: IntentSender) : LocationRequestStatus()
}
