/*
 * Hooks activity and fragment creation so that objects marked with CoreScope get their fields
 * written before they use them. observe registers this object with the Application once; calling
 * it again would register it, and inject, twice.
 */
package co.ixnovik.ixnovik.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.logging.Logger
import co.ixnovik.ixnovik.core.di.CoreScope
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

/**
 * Injects the screens that carry the CoreScope marker as Android creates them: activities through
 * AndroidInjection, their fragments through AndroidSupportInjection. Each created screen is logged.
 */
class ApplicationObserver(
    private val application: Application,
    private val logger: Logger
) : Application.ActivityLifecycleCallbacks {

    /**
     * One callback object shared by the fragment manager of each FragmentActivity;
     * onFragmentPreAttached runs before the fragment's onAttach, so injected fields are set before
     * its own lifecycle code.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
            if (f is CoreScope) AndroidSupportInjection.inject(f)
        }
    }

    fun observe() = application.registerActivityLifecycleCallbacks(this)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logger.logDebug("${activity.javaClass.simpleName} created")
        // This runs from the activity's super.onCreate, so an activity that reads injected fields
        // before that call finds them unset.
        if (activity is CoreScope) AndroidInjection.inject(activity)
        if (activity is FragmentActivity) {
            // recursive true also covers child fragments, and an activity without CoreScope still
            // gets its CoreScope fragments injected.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
