package app.branch

import android.content.Context
import android.net.Uri
import k.b.u

interface LoginResolver {

    /**
     * uri may be null, so implementations must handle a launch without a link.
     */
    fun resolve(context: Context, uri: Uri?): u<LoginResult>

}
