/*
 * UnlockFragment fills its container with one child fragment chosen from the status that
 * PrerequisiteViewModel publishes. onCreateView inflates the binding, and subscribeUi then gets
 * the view model, observes its status, registers a receiver for custom messages and starts a
 * prerequisite check. Each status swaps in a fresh fragment built by a small provider object,
 * except the tutorial status, which launches TutorialActivity and re-checks when it returns.
 * onStart and onStop broadcast a foreground flag to BeaconService, and onStart also refreshes
 * access.
 */
package co.ixnovik.ixnovik.features.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.ixnovik.ixnovik.core.di.CoreScope
import app.databinding.UnlockFragmentBinding as FragmentUnlockBinding
import co.ixnovik.ixnovik.features.beacon.BeaconService
import co.ixnovik.ixnovik.features.tutorial.TutorialActivity
import app.logging.Logger
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Wrapper fragment which shows a child fragment according to the current status of the prerequisite
 * checks.
 */
class UnlockFragment : Fragment(), CoreScope, HasAndroidInjector {

    /**
     * subscribeUi reads viewModelFactory and the status observer reads logger, so both must be
     * injected before onCreateView runs.
     */
    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var logger: Logger

    /**
     * Assigned in subscribeUi during onCreateView; onStart and onActivityResult rely on it, and
     * onCreateView runs before onStart in the fragment lifecycle.
     */
    private lateinit var unlockViewModel: PrerequisiteViewModel
    /**
     * Recreated on each onCreateView; changeTo reads the container id from it.
     */
    private lateinit var binding: FragmentUnlockBinding

    // Shows the custom message state when a custom message is broadcast.
    private val customMessageReceiver = object : BroadcastReceiver() {
        // The intent's contents are ignored, so any broadcast matching
        // CustomMessageFragment.intentFilter() replaces the current child.
        override fun onReceive(context: Context?, intent: Intent?) {
            showCustomMessage()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sends true on every start, paired with false in onStop, so the flag follows whether this
        // fragment is started.
        LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(BeaconService.createForegroundIntent(true))
        // Runs on every start, in addition to the first checkPrerequisites call made from
        // subscribeUi.
        unlockViewModel.refreshAccess()
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(BeaconService.createForegroundIntent(false))
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Only the tutorial request code is handled, and prerequisites are re-checked whatever
     * resultCode is; other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // If the user went through the tutorial flow, then re-check prerequisites.
            TUTORIAL_REQUEST_CODE -> unlockViewModel.checkPrerequisites()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUnlockBinding.inflate(inflater, container, false)
        subscribeUi()
        return binding.root
    }

    /**
     * Balances the registration in subscribeUi, so each created view registers the receiver once
     * and its destruction removes it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(customMessageReceiver)
    }

    /**
     * The provider is invoked on every call, so each change puts a new fragment instance into the
     * container. commitAllowingStateLoss keeps a status arriving after state is saved from
     * throwing, though that change can be lost on restore.
     */
    private fun changeTo(provider: () -> Fragment) {
        childFragmentManager.beginTransaction()
                .replace(binding.unlockContainer.id, provider())
                .commitAllowingStateLoss()
    }

    /**
     * The same status arriving twice still replaces the child with a new instance.
     */
    private fun maybeChangeView(status: PrerequisiteStatus) {
        when (status) {
            PrerequisiteStatus.OK -> showNearby()
            PrerequisiteStatus.BLE_DISABLED -> showBleDisabled()
            PrerequisiteStatus.APP_UPDATE_REQUIRED -> showAppUpdateRequired()
            PrerequisiteStatus.APP_UPDATE_AVAILABLE -> showAppUpdateAvailable()
            PrerequisiteStatus.PERMISSION_DENIED -> showPermissionDenied()
            PrerequisiteStatus.LOCATION_SERVICES_DISABLED -> showLocationServicesDisabled()
            PrerequisiteStatus.SHOW_INSTANT_SCAN_TUTORIAL -> showInstantScanTutorial()
            PrerequisiteStatus.EVENT_LOGS_FLUSH_REQUIRED -> showEventLogsFlushRequired()
            // Signed out: MainActivity's logout event takes the user to sign in.
            PrerequisiteStatus.NO_SESSION -> Unit
        }
    }

    private fun showAppUpdateAvailable() = changeTo(AppUpdateAvailableProvider.instance)

    private fun showAppUpdateRequired() = changeTo(AppUpdateRequiredProvider.instance)

    private fun showBleDisabled() = changeTo(BleDisabledProvider.instance)

    private fun showCustomMessage() = changeTo(CustomMessageProvider.instance)

    private fun showEventLogsFlushRequired() {
        changeTo(EventLogsFlushRequiredProvider.instance)
    }

    /**
     * Not a child fragment: the tutorial runs as an activity, and its result returns through
     * TUTORIAL_REQUEST_CODE to onActivityResult.
     */
    private fun showInstantScanTutorial() {
        val intent = TutorialActivity.instantScanIntent(requireContext())
        startActivityForResult(intent, TUTORIAL_REQUEST_CODE)
    }

    private fun showLocationServicesDisabled() {
        changeTo(LocationServicesDisabledProvider.instance)
    }

    private fun showNearby() = changeTo(NearbyProvider.instance)

    private fun showPermissionDenied() = changeTo(PermissionDeniedProvider.instance)

    /**
     * The view model must be obtained first because both the observer and checkPrerequisites use
     * it. Observing with viewLifecycleOwner ends the subscription when the view is destroyed, and
     * null statuses are skipped.
     */
    private fun subscribeUi() {
        unlockViewModel =
                ViewModelProviders.of(this, viewModelFactory).get(PrerequisiteViewModel::class.java)
        unlockViewModel.status.observe(
                viewLifecycleOwner,
                Observer { status ->
                    if (status == null) return@Observer
                    logger.logDebug("Prerequisite status is $status")
                    maybeChangeView(status)
                }
        )

        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(customMessageReceiver, CustomMessageFragment.intentFilter())

        // The first check; later results reach maybeChangeView through the observer above.
        unlockViewModel.checkPrerequisites()
    }

    /**
     * Each provider is a function object that returns a new fragment per invoke, so the shared
     * instance is reused while fragments never are.
     */
    private class PermissionDeniedProvider : () -> PermissionDeniedFragment {
        override fun invoke(): PermissionDeniedFragment = create()

        fun create() = PermissionDeniedFragment()

        companion object {
            val instance = PermissionDeniedProvider()
        }
    }

    private class LocationServicesDisabledProvider : () -> LocationServicesDisabledFragment {
        override fun invoke(): LocationServicesDisabledFragment = create()

        fun create() = LocationServicesDisabledFragment()

        companion object {
            val instance = LocationServicesDisabledProvider()
        }
    }

    private class NearbyProvider : () -> NearbyFragment {
        override fun invoke(): NearbyFragment = create()

        fun create() = NearbyFragment()

        companion object {
            val instance = NearbyProvider()
        }
    }

    private class BleDisabledProvider : () -> BleDisabledFragment {
        override fun invoke(): BleDisabledFragment = create()

        fun create() = BleDisabledFragment()

        companion object {
            val instance = BleDisabledProvider()
        }
    }

    private class AppUpdateRequiredProvider : () -> AppUpdateRequiredFragment {
        override fun invoke(): AppUpdateRequiredFragment = create()

        fun create() = AppUpdateRequiredFragment()

        companion object {
            val instance = AppUpdateRequiredProvider()
        }
    }

    private class AppUpdateAvailableProvider : () -> AppUpdateAvailableFragment {
        override fun invoke(): AppUpdateAvailableFragment = create()

        fun create() = AppUpdateAvailableFragment()

        companion object {
            val instance = AppUpdateAvailableProvider()
        }
    }

    private class CustomMessageProvider : () -> CustomMessageFragment {
        override fun invoke(): CustomMessageFragment = create()

        fun create() = CustomMessageFragment()

        companion object {
            val instance = CustomMessageProvider()
        }
    }

    /**
     * Builds the fragment directly in invoke rather than through a create method; the result
     * matches the other providers.
     */
    private class EventLogsFlushRequiredProvider : () -> EventLogsFlushRequiredFragment {
        override fun invoke(): EventLogsFlushRequiredFragment {
            return EventLogsFlushRequiredFragment()
        }

        companion object {
            val instance = EventLogsFlushRequiredProvider()
        }
    }

    companion object {
        /**
         * Tags the tutorial launch so onActivityResult can tell its result apart.
         */
        private const val TUTORIAL_REQUEST_CODE = 300
    }
}
