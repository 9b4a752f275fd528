package co.ixnovik.ixnovik.core.platform

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Location permissions for one range of API levels: the base set that scanning needs, and the
 * background set that the wall reader needs on top of it. isLocationEnabled tells whether the base
 * set is granted.
 */
abstract class LocationPermissionHandler(
    private val application: Application,
    private val permissions: Array<String>,
    private val backgroundPermissions: Array<String>
) : PermissionHelper {

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED

    override fun hasPermissions() = (permissions + backgroundPermissions).all(::granted)
    override fun isLocationEnabled() = permissions.all(::granted)
    override fun isGranted(grantResults: IntArray) =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    override fun isDenied(grantResults: IntArray) = !isGranted(grantResults)
    override fun isPermanentlyDenied(grantResults: IntArray) =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_DENIED }
    override fun hasRationale(fragment: Fragment) =
        getRationalePermissions().any(fragment::shouldShowRequestPermissionRationale)
    override fun shouldShowRationale(fragment: Fragment) = hasRationale(fragment)

    /** Asks for the missing ones; false when all are granted already. */
    override fun requestPermissions(fragment: Fragment): Boolean {
        val missing = (permissions + backgroundPermissions).filterNot(::granted)
        if (missing.isEmpty()) return false
        fragment.requestPermissions(missing.toTypedArray(), 0)
        return true
    }

    override fun getPermissions() = permissions
    override fun getRationalePermissions() = permissions + backgroundPermissions
    override fun getBackgroundPermissions() = backgroundPermissions
}

/** API 29 and up: fine location, and background location for the wall reader. */
class BackgroundLocationPermissionHandler(application: Application) : LocationPermissionHandler(
    application,
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
)

/** API 23 to 28: coarse location covers scanning in the foreground and the background. */
class CoarseLocationPermissionHandler(application: Application) : LocationPermissionHandler(
    application, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), emptyArray()
)

/** Below API 23 permissions are granted at install. */
class AlwaysGrantedPermissionHandler : PermissionHelper {
    override fun hasPermissions() = true
    override fun isDenied(grantResults: IntArray) = false
    override fun isGranted(grantResults: IntArray) = true
    override fun isPermanentlyDenied(grantResults: IntArray) = false
    override fun hasRationale(fragment: Fragment) = false
    override fun requestPermissions(fragment: Fragment) = false
    override fun shouldShowRationale(fragment: Fragment) = false
    override fun isLocationEnabled() = true
    override fun getPermissions() = emptyArray<String>()
    override fun getRationalePermissions() = emptyArray<String>()
    override fun getBackgroundPermissions() = emptyArray<String>()
}
