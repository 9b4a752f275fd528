/*
 * Chooses how to get login credentials for an incoming URI: with no URI or a Branch open link it
 * asks Branch, otherwise it reads the credentials straight from the URI's query.
 */
package app.branch

import android.content.Context
import android.net.Uri
import io.reactivex.Single

class BranchLoginResolver(private val branchResolver: BranchHelper): LoginResolver {

    override fun resolve(context: Context, uri: Uri?): Single<LoginResult> {
        return when {
            // No URI means Branch resolves the current session from the Activity.
            uri == null -> branchResolver.resolveFromContext(context)
            branchResolver.isBranchOpenLink(uri) -> branchResolver.resolveFromUri(context, uri)
            else -> Single.just<LoginResult>(parseLoginParams(uri))
        }
    }

    /**
     * The password comes from "password", or from "code" if "password" is absent; an empty
     * "password=" is not null, so "?password=&code=9" gives "".
     */
    private fun parseLoginParams(uri: Uri): LoginParams = LoginParams(
            username = uri.getQueryParameter("username").orEmpty(),
            password = uri.getQueryParameter("password")
                    ?: uri.getQueryParameter("code")
                    ?: ""
    )
}
