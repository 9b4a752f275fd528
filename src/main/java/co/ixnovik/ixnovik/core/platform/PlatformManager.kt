/*
 * Answers whether the device's active network is connected by asking the system connectivity
 * service; isOnline gives the same answer.
 */
package co.ixnovik.ixnovik.core.platform

import android.content.Context
import android.net.ConnectivityManager

/** The device's network state. */
class PlatformManager(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    fun isOnline(): Boolean = isNetworkAvailable()
}
