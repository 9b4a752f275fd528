/*
 * Opens the app's store listing, trying the market scheme first and falling back to the web page.
 */
package co.ixnovik.ixnovik.features.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object PlayStoreLauncher {
    fun getWebStoreIntent(): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=co.ixnovik.ixnovik"))
    }

    fun getMarketIntent(): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=co.ixnovik.ixnovik"))
    }

    fun open(context: Context) {
        try {
            context.startActivity(getMarketIntent())
        } catch (e: ActivityNotFoundException) {
            context.startActivity(getWebStoreIntent())
        }
    }
}
