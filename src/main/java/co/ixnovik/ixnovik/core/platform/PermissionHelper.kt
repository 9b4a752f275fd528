/*
 * Location-permission checks and requests, with one implementation per API level chosen in
 * AppModule. The is* methods judge a grantResults array passed in rather than querying the system.
 */
package co.ixnovik.ixnovik.core.platform

import androidx.fragment.app.Fragment

interface PermissionHelper {

    fun hasPermissions(): Boolean
    fun isDenied(grantResults: IntArray): Boolean
    fun isGranted(grantResults: IntArray): Boolean
    fun isPermanentlyDenied(grantResults: IntArray): Boolean
    fun hasRationale(fragment: Fragment): Boolean
    fun requestPermissions(fragment: Fragment): Boolean
    fun shouldShowRationale(fragment: Fragment): Boolean
    fun isLocationEnabled(): Boolean

    fun getPermissions(): Array<String>
    fun getRationalePermissions(): Array<String>
    fun getBackgroundPermissions(): Array<String>
}
