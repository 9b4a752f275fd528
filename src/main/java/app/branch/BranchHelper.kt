package app.branch

import android.app.Activity
import android.content.Context
import android.net.Uri
import k.b.u
import k.b.v
import k.b.x
import org.json.JSONObject

/**
 * Turns each callback into exactly one LoginResult through onSuccess, even when the callback
 * reports an error.
 */
object BranchHelper {

    fun isBranchOpenLink(uri: Uri): Boolean {
        // Both must hold: host "open" and a link_click_id query key. Its value is not checked.
        return uri.host == "open" && uri.queryParameterNames.contains("link_click_id")
    }

    fun resolveFromContext(context: Context): u<LoginResult> {
        return u.c(ContextEmitter(context))
    }

    fun resolveFromUri(context: Context, uri: Uri): u<LoginResult> {
        return u.c(UriEmitter(uri, context))
    }

    private class ContextEmitter(
            private val context: Context
    ): x<LoginResult> {

        override fun a(emitter: v<LoginResult>) {
            // context must be an Activity; any other Context throws ClassCastException here.
            k.a.b.c.R().e0(ContextCallback(emitter), context as Activity)
        }
    }

    private class ContextCallback(
            private val emitter: v<LoginResult>
    ): k.a.b.c.g_2 {

        override fun a(
                referringParams: JSONObject?,
                error: k.a.b.e_2?
        ) {
            BranchHelper.resolveLoginParams(emitter, referringParams, error)
        }
    }

    private class UriEmitter(
            private val uri: Uri,
            private val context: Context
    ): x<LoginResult> {

        override fun a(emitter: v<LoginResult>) {
            k.a.b.c.R().f0(UriCallback(emitter), uri, context as Activity)
        }
    }

    private class UriCallback(
            private val emitter: v<LoginResult>
    ): k.a.b.c.g_2 {

        override fun a(
                referringParams: JSONObject?,
                error: k.a.b.e_2?
        ) {
            BranchHelper.resolveLoginParams(emitter, referringParams, error)
        }
    }

    /**
     * Errors and null params become LoginEmpty, so subscribers never receive an error from here.
     */
    private fun resolveLoginParams(
            emitter: v<LoginResult>,
            referringParams: JSONObject?,
            error: k.a.b.e_2?
    ) {
        when {
            error != null || referringParams == null -> emitter.onSuccess(LoginEmpty)
            // Params without +clicked_branch_link set to true mean no login, even if they carry
            // credentials.
            !referringParams.optBoolean("+clicked_branch_link", false) -> emitter.onSuccess(LoginEmpty)

            else -> {
                val username = referringParams.optString("username", "")
                val password = referringParams.optString("password", "")
                // A blank password falls back to code. For example, password " " with code "1234"
                // gives "1234"; with no code it gives "".
                val code = referringParams.optString("code", "")

                emitter.onSuccess(LoginParams(
                        username = username,
                        password = if (password.isNotBlank()) password else code
                ))
            }
        }
    }
}
