/*
 * Sends events to Firebase Analytics, copying every attribute pair into a Bundle as string extras
 * before logging under the event name.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger(private val context: Context): EventLogger {

    override fun logEvent(event: String, vararg attributes: Pair<String, String>) {
        // Pairs go in order, so a repeated key keeps only its last value.
        val bundle = Bundle().apply {
            attributes.forEach {
                putString(it.first, it.second)
            }
        }

        // Fetches the FirebaseAnalytics instance on each call instead of holding one.
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
    }
}
