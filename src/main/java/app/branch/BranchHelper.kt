/*
 * Resolves login credentials from Branch deep-link sessions as RxJava Singles. Each public resolve
 * call wraps a Branch initSession in Single.create; the session callback passes Branch's params to
 * resolveLoginParams, which emits exactly one LoginResult. The Single succeeds whether or not
 * Branch reports an error, so callers see failure as LoginEmpty. Both paths cast the given Context
 * to Activity.
 */
package app.branch

import android.app.Activity
import android.content.Context
import android.net.Uri
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

object BranchHelper {

    fun isBranchOpenLink(uri: Uri): Boolean {
        return uri.host == "open" && uri.queryParameterNames.contains("link_click_id")
    }

    /**
     * The session starts only when the Single is subscribed, and again on each subscription.
     */
    fun resolveFromContext(context: Context): Single<LoginResult> {
        return Single.create(ContextEmitter(context))
    }

    fun resolveFromUri(context: Context, uri: Uri): Single<LoginResult> {
        return Single.create(UriEmitter(uri, context))
    }

    private class ContextEmitter(
            private val context: Context
    ): SingleOnSubscribe<LoginResult> {

        override fun subscribe(emitter: SingleEmitter<LoginResult>) {
            // If the context is not an Activity, the cast throws inside subscribe, and
            // Single.create delivers that as an error.
            Branch.getInstance().initSession(ContextCallback(emitter), context as Activity)
        }
    }

    /**
     * Passes the session result to the shared resolver.
     */
    private class ContextCallback(
            private val emitter: SingleEmitter<LoginResult>
    ): Branch.BranchReferralInitListener {

        override fun onInitFinished(
                referringParams: JSONObject?,
                error: BranchError?
        ) {
            BranchHelper.resolveLoginParams(emitter, referringParams, error)
        }
    }

    private class UriEmitter(
            private val uri: Uri,
            private val context: Context
    ): SingleOnSubscribe<LoginResult> {

        override fun subscribe(emitter: SingleEmitter<LoginResult>) {
            // Same as the context path, but Branch is given the link URI to resolve.
            Branch.getInstance().initSession(UriCallback(emitter), uri, context as Activity)
        }
    }

    private class UriCallback(
            private val emitter: SingleEmitter<LoginResult>
    ): Branch.BranchReferralInitListener {

        override fun onInitFinished(
                referringParams: JSONObject?,
                error: BranchError?
        ) {
            BranchHelper.resolveLoginParams(emitter, referringParams, error)
        }
    }

    /**
     * Emits LoginEmpty when Branch returns an error, returns no params, or reports the link as not
     * clicked; otherwise emits LoginParams built from the params.
     */
    private fun resolveLoginParams(
            emitter: SingleEmitter<LoginResult>,
            referringParams: JSONObject?,
            error: BranchError?
    ) {
        when {
            error != null || referringParams == null -> emitter.onSuccess(LoginEmpty)
            !referringParams.optBoolean("+clicked_branch_link", false) -> emitter.onSuccess(LoginEmpty)

            else -> {
                // Missing keys become empty strings, so the result may still be incomplete.
                val username = referringParams.optString("username", "")
                val password = referringParams.optString("password", "")
                val code = referringParams.optString("code", "")

                emitter.onSuccess(LoginParams(
                        username = username,
                        password = if (password.isNotBlank()) password else code
                ))
            }
        }
    }
}
