/*
 * Runs the permission gate's single action button and re-checks prerequisites once a grant shows
 * up. The first tap asks through PermissionHelper and sets asked. A later tap, when no rationale
 * is to be shown, opens this app's details screen in system settings. The re-check goes to the
 * parent fragment's PrerequisiteViewModel, either on the request result or on resume. The resume
 * path also covers a grant made in settings.
 */
package co.ixnovik.ixnovik.features.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.EventLogger
import app.databinding.PermissionDeniedBinding
import co.ixnovik.ixnovik.core.platform.PermissionHelper
import co.ixnovik.ixnovik.core.di.CoreScope
import javax.inject.Inject

/**
 * Unlock gate shown while the location permissions are missing: the action asks for them, or opens
 * the app's system settings once the user has denied them for good; a grant checks again.
 */
class PermissionDeniedFragment : Fragment(), CoreScope {

    @Inject lateinit var analytics: EventLogger
    @Inject lateinit var permissionHelper: PermissionHelper
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Obtained with requireParentFragment() as scope, so checkPrerequisites runs on the parent's
     * instance and not on one private to this fragment.
     */
    private lateinit var parentViewModel: PrerequisiteViewModel
    /**
     * Lives only as long as this fragment instance, so a recreated fragment sends its first tap to
     * the permission request again and not to settings.
     */
    private var asked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PermissionDeniedBinding.inflate(inflater, container, false)
        parentViewModel = ViewModelProviders.of(requireParentFragment(), viewModelFactory)[PrerequisiteViewModel::class.java]
        binding.actionButton.setOnClickListener {
            // Because of asked, the first tap can never go straight to settings, whatever
            // shouldShowRationale returns before any request.
            if (asked && !permissionHelper.shouldShowRationale(this)) {
                analytics.logEvent("permission_open_settings")
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null)))
            } else {
                analytics.logEvent("permission_request")
                asked = true
                permissionHelper.requestPermissions(this)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Returning from the settings screen does not call onRequestPermissionsResult, so a grant
        // made there is noticed only here.
        if (permissionHelper.hasPermissions()) parentViewModel.checkPrerequisites()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // requestCode and permissions are not looked at; the grant results alone decide whether
        // the check runs again.
        if (permissionHelper.isGranted(grantResults)) parentViewModel.checkPrerequisites()
    }
}
