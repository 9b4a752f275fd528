/*
 * Reports location services on or off as one Observable item, and when they are off, points to the
 * system's location settings screen.
 */
package co.ixnovik.ixnovik.core

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import io.reactivex.Observable

/**
 * Whether the phone's location services are on, as BLE scanning needs them.
 */
class LocationSettingsChecker(private val context: Context) {
    /**
     * fromCallable defers the check to each subscription, runs it on the subscribing thread, emits
     * one status and completes; LocationManager.isLocationEnabled needs API 28 or later.
     */
    fun observeStatus(): Observable<LocationRequestStatus> = Observable.fromCallable {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (manager.isLocationEnabled) {
            LocationRequestStatus.Success
        } else {
            val settings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // Apps targeting Android 12 or later must set a mutability flag; for the same intent
            // and request code 0, the system returns the same PendingIntent each time.
            LocationRequestStatus.ResolutionRequired(
                PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE).intentSender
            )
        }
    }
}
