/*
 * Turns incoming link URIs into Intents for the login, set-profile or main screen, chosen by
 * whether a current user exists and whether that user must still set a profile. resolve picks a
 * handler by host or by the Branch helper's check, and each handler tags its Intent with a
 * referrer extra. The unlock and ixnovik paths also store a reply-target flag. navigate reads that
 * flag back from the running activity's intent to decide whether the next screen forwards its
 * result, then finishes that activity.
 */
package co.ixnovik.ixnovik.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.branch.BranchHelper
import app.user.UserRepository
import co.ixnovik.ixnovik.common.User
import co.ixnovik.ixnovik.features.home.MainActivity
import co.ixnovik.ixnovik.features.login.LoginActivity
import co.ixnovik.ixnovik.features.setprofile.SetProfileActivity

class DeepLinkRouter(private val branchResolver: BranchHelper, private val userRepository: UserRepository): IntentRouter {
    private val replyTargetKey = "should_forward_reply_target"
    private val referrerKey = "intent_referrer"

    /**
     * Reuses the ixnovik routing, then forces reply-target to false and replaces all flags with
     * none, dropping the forward-result flag set there.
     */
    private fun resolveUnlock(context: Context, uri: Uri): Intent {
        return resolveIxnovikLink(context, uri)
                .putExtra(replyTargetKey, false)
                .setFlags(0)
    }

    /**
     * Signed-in users get no URI data or forward-result flag here; only the login intent receives
     * the URI.
     */
    private fun resolveBranchLink(context: Context, uri: Uri): Intent {
        return userRepository.currentUser  // Intent SetProfileActivity
                ?.let {
                    if (it.shouldSetProfile) {
                        SetProfileActivity.createIntent(context, it).putExtra(referrerKey, IntentReferrer.BRANCH_LINK)
                    } else {
                        MainActivity.createIntent(context).putExtra(referrerKey, IntentReferrer.BRANCH_LINK)
                    }
                }
                // Intent Login
                ?: LoginActivity.newIntentWithUri(context, uri).putExtra(referrerKey, IntentReferrer.BRANCH_LINK)
    }

    private fun resolveLogin(context: Context, uri: Uri): Intent {
        val username = uri.getQueryParameter("username") ?: ""
        // The password falls back to the code parameter, then to empty; for example
        // ?username=a&code=123 yields credentials a and 123.
        val password = uri.getQueryParameter("password") ?: uri.getQueryParameter("code") ?: ""

        // Intent LoginActivity with login data to verify.
        return LoginActivity.newIntentWithCredentials(context, username, password)
                .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                .putExtra(referrerKey, IntentReferrer.APP_LINK)
    }

    /**
     * Signed-in users receive the URI as Intent data. The set-profile and login branches mark
     * reply-target true, while the main branch does not.
     */
    private fun resolveIxnovikLink(context: Context, uri: Uri): Intent {
        return userRepository.currentUser
                ?.let {
                    if (it.shouldSetProfile) {
                        SetProfileActivity.createIntent(context, it).setData(uri)
                                .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                .putExtra(replyTargetKey, true)
                                .putExtra(referrerKey, IntentReferrer.APP_LINK)
                    } else {
                        MainActivity.createIntent(context).setData(uri)
                                .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                .putExtra(referrerKey, IntentReferrer.APP_LINK)
                    }
                }
                // No User, check if there is a code for Login.
                ?: resolveLogin(context, uri).putExtra(replyTargetKey, true)
    }

    /**
     * With FLAG_ACTIVITY_FORWARD_RESULT, the next screen's result goes to whoever started this
     * activity instead of to it.
     */
    private fun navigateToLogin(activity: Activity) {
        val intent = LoginActivity.newIntent(activity)

        // When reply_target, forward the result to the next activity.
        if (activity.intent.getBooleanExtra(replyTargetKey, false)) {
            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        }

        activity.startActivity(intent)
        // Finishing the source keeps it off the back stack, as the IntentRouter contract states.
        activity.finish()
    }

    private fun navigateToSetProfile(activity: Activity, user: User) {
        val intent = SetProfileActivity.createIntent(activity, user)

        // When reply_target, forward the result to the next activity.
        if (activity.intent.getBooleanExtra(replyTargetKey, false)) {
            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        }

        activity.startActivity(intent)
        activity.finish()
    }

    private fun navigateToMain(activity: Activity) {
        val intent = MainActivity.createIntent(activity)

        // When reply_target, forward the result to the next activity.
        if (activity.intent.getBooleanExtra(replyTargetKey, false)) {
            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        }

        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Checks run in order, so a URI with host app.example is treated as an unlock link even if the
     * Branch helper would match it; unmatched URIs give null.
     */
    override fun resolve(context: Context, uri: Uri): Intent? {
        return when {
            uri.host == "app.example" -> resolveUnlock(context, uri)
            branchResolver.isBranchOpenLink(uri) -> resolveBranchLink(context, uri)
            uri.host == "open.example" -> resolveIxnovikLink(context, uri)
            else -> null
        }
    }

    /**
     * Intents without the referrer extra count as a direct USER launch.
     */
    override fun getReferrer(intent: Intent): IntentReferrer {
        return if (intent.hasExtra(referrerKey)) {
            intent.getSerializableExtra(referrerKey) as IntentReferrer
        } else IntentReferrer.USER
    }

    override fun getUsername(intent: Intent): String? {
        // Null when the intent has no data or no username query parameter.
        return intent.data?.getQueryParameter("username")
    }

    /**
     * Makes the same user and profile choice as the resolvers, but starts the screen from an
     * existing activity.
     */
    override fun navigate(source: Activity) {
        userRepository.currentUser
                ?.let {
                    if (it.shouldSetProfile) {
                        navigateToSetProfile(source, it)
                    } else {
                        navigateToMain(source)
                    }
                }
                ?: navigateToLogin(source)
    }

}
