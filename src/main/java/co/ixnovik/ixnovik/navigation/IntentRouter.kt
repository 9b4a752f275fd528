package co.ixnovik.ixnovik.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Centralized Router for Intents.
 */
interface IntentRouter {

    /**
     * Resolve a URI toward an Intent.
     * @param context Android application context.
     * @param uri Intent URI target.
     *
     * @return the String URI as an Intent, or null if unresolved.
     */
    fun resolve(context: Context, uri: Uri): Intent?

    /**
     * Retrieve the referring source of the app.
     * Will be a {@link IntentReferrer} short-hand describing the app's source of access.
     *
     * @param intent an {@link Intent} which targets some end-user app page.
     */
    fun getReferrer(intent: Intent): IntentReferrer

    /**
     * Resolves [Intent] data for a username value.
     *
     * @param intent Intent being started.
     */
    fun getUsername(intent: Intent): String?

    /**
     * Execute the Router's routing business logic and navigate accordingly.
     *
     * This WILL close out an app Activity, and then it's done.
     *
     * @param source Android Activity being routed from/closed.
     */
    fun navigate(source: Activity)

}
