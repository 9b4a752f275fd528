/*
 * Turns a context and an optional deep-link URI into a deferred login result.
 */
package app.branch

import android.content.Context
import android.net.Uri
import io.reactivex.Single

interface LoginResolver {

    fun resolve(context: Context, uri: Uri?): Single<LoginResult>

}
